package com.google.firebase.database;

import com.google.gson.JsonElement;

/**
 * Stand-in (see FirebaseDatabase): the value of one path at one moment.
 */
public class DataSnapshot {
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    /** The value as that class, or null where the node is absent. */
    public <T> T getValue(Class<T> valueType) {
        // Maps through Gson rather than the client's own bean mapper.
        return value == null ? null : DatabaseReference.GSON.fromJson(value, valueType);
    }
}
