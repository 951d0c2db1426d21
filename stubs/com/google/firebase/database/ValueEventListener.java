package com.google.firebase.database;

/**
 * Stand-in (see FirebaseDatabase): told of a path's value when it is added and after each change.
 */
public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
