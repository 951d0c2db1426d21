package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in (see FirebaseDatabase): a path in the in-memory tree. Values go in and out through
 * Gson; listeners are called on the main thread, as the real client calls them.
 */
public class DatabaseReference {
    static final Gson GSON = new Gson();

    private final FirebaseDatabase database;
    /** "" for the root, else "/key/key...". */
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /**
     * No check on the key here; the real client throws for keys holding '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference child(String key) {
        return new DatabaseReference(database, path + "/" + key);
    }

    /**
     * Replaces the node at this path (null removes it) and tells every listener at, above or
     * below it.
     */
    public void setValue(Object value) {
        // Returns nothing here, where the real client returns a Task; removing the last child
        // leaves its emptied parents in place, which the real database drops.
        synchronized (database) {
            String[] keys = path.split("/", -1);
            JsonObject node = database.holder;
            for (int i = 0; i < keys.length - 1; i++) {
                JsonElement next = node.get(keys[i]);
                if (next == null || !next.isJsonObject()) {
                    next = new JsonObject();
                    node.add(keys[i], next);
                }
                node = next.getAsJsonObject();
            }
            String last = keys[keys.length - 1];
            if (value == null) {
                node.remove(last);
            } else {
                node.add(last, GSON.toJsonTree(value));
            }
            for (Listening listening : database.listeners) {
                String other = listening.reference.path;
                if (other.equals(path) || other.startsWith(path + "/") || path.startsWith(other + "/")) {
                    listening.deliver();
                }
            }
        }
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        synchronized (database) {
            Listening listening = new Listening(this, listener);
            database.listeners.add(listening);
            listening.deliver();
        }
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        synchronized (database) {
            database.listeners.removeIf(listening -> listening.listener == listener && listening.reference.path.equals(path));
        }
    }

    /** The node at this path, copied, or null where there is none. */
    private JsonElement read() {
        JsonElement node = database.holder;
        for (String key : path.split("/", -1)) {
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
        }
        return node == null ? null : node.deepCopy();
    }

    static class Listening {
        final DatabaseReference reference;
        final ValueEventListener listener;

        Listening(DatabaseReference reference, ValueEventListener listener) {
            this.reference = reference;
            this.listener = listener;
        }

        /**
         * Posts the current value to the main thread, unless the listener is removed before it
         * runs; called with the database locked.
         */
        void deliver() {
            final DataSnapshot snapshot = new DataSnapshot(reference.read());
            new Handler(Looper.getMainLooper()).post(() -> {
                synchronized (reference.database) {
                    if (!reference.database.listeners.contains(this)) {
                        return;
                    }
                }
                listener.onDataChange(snapshot);
            });
        }
    }
}
