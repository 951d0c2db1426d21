package com.google.firebase.database;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Firebase Realtime Database client, which no registry here serves, and for its
 * server: the database is one in-memory JSON tree in this process. Only the members that the app
 * calls are here.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /**
     * Holds the root of the tree under the key "", so that every path, the root's too, is a chain
     * of keys from here.
     */
    final JsonObject holder = new JsonObject();
    final List<DatabaseReference.Listening> listeners = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        // Needs no FirebaseApp set-up, unlike the real getInstance.
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }
}
