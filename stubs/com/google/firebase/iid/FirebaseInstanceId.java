package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for Firebase Instance ID, whose token comes from Firebase's servers through Google Play
 * services, neither of which is here: the token is a random one, made on first use and kept for
 * this process.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        // Never null, unlike the real call before its token arrives.
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
