/*
 * Only getters are exposed; the private fields are filled by name, so they must match the record
 * keys name, image and token.
 */
package com.talmevan.drivars.models.login;

/**
 * A customer's record under "login/<number>": name, Base64 picture and push token.
 */
public class User {
    private String name;
    private String image;
    private String token;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getToken() {
        return token;
    }
}
