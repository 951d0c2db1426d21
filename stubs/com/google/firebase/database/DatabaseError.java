package com.google.firebase.database;

/**
 * Stand-in (see FirebaseDatabase): the in-memory database never cancels a listener, so nothing
 * makes one of these; the app's onCancelled handlers only log it.
 */
public class DatabaseError {
    public Exception toException() {
        return new Exception("Listener cancelled");
    }
}
