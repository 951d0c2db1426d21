/*
 * Mutable bean that is written as JSON to preferences and mapped by field name into the database.
 * Each field name is the key of the stored record, so renaming a field changes the stored key.
 * Only the number and the four document images have getters; the other fields are write-only here.
 */
package com.talmevan.drivars.models.register;

/**
 * The driver's sign-up record. Each step fills its part; it is kept as JSON under "_ridedetail"
 * and written to "register/<number>".
 */
public class RegisterUser {
    /**
     * Set by SignUpActivity before any other field. The same value names the record's path, so it
     * must be non-empty by the time the record is written.
     */
    private String number;
    private String address;
    private String state;
    private String city;
    private String pin;
    private String vehicle;
    /**
     * The sign-up test compares this field with the Firebase instance token.
     */
    private String deviceToken;
    /**
     * userPicture and the four document fields hold Base64 image bytes, as the tests decode them.
     * A field left null is omitted from Gson's JSON.
     */
    private String userPicture;
    private String adharFront;
    private String adharBack;
    private String drivingLicense;
    private String policeVerification;
    /**
     * Because this is a primitive it defaults to false and always appears in the JSON; the
     * completed sign-up stores true.
     */
    private boolean status;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setUserPicture(String userPicture) {
        this.userPicture = userPicture;
    }

    public String getAdharFront() {
        return adharFront;
    }

    public void setAdharFront(String adharFront) {
        this.adharFront = adharFront;
    }

    public String getAdharBack() {
        return adharBack;
    }

    public void setAdharBack(String adharBack) {
        this.adharBack = adharBack;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public String getPoliceVerification() {
        return policeVerification;
    }

    public void setPoliceVerification(String policeVerification) {
        this.policeVerification = policeVerification;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
