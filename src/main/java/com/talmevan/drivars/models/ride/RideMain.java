/*
 * Read-only view of a trip, except for rideStart, which the driver's side sets when the ride
 * begins. The field names must match the trip record's keys.
 */
package com.talmevan.drivars.models.ride;

/**
 * A trip under "currentTrip/<driver number>", written by the customer's side. An empty
 * destinationName means a round trip; number is the customer's.
 */
public class RideMain {
    private String sourceName;
    private String destinationName;
    private String packageType;
    private String cabType;
    private String number;
    /**
     * Because this is a primitive, a trip without this key reads as false, meaning not started.
     */
    private boolean rideStart;

    public String getSourceName() {
        return sourceName;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getPackageType() {
        return packageType;
    }

    public String getCabType() {
        return cabType;
    }

    public String getNumber() {
        return number;
    }

    public boolean isRideStart() {
        return rideStart;
    }

    public void setRideStart(boolean rideStart) {
        this.rideStart = rideStart;
    }
}
