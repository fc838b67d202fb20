// Stand-in for the Firebase Realtime Database SDK: a path in the JSON tree read from the file that
// the system property firebase.database.file names, else stubs/database.json. Listeners are called
// on the main looper; a value listener stays attached, and is called again when its node changes,
// until it is removed.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class DatabaseReference {

    private static final long WATCH_INTERVAL_MS = 1000;
    private static final Map<ValueEventListener, Delivery> watches = new HashMap<>();

    private final String[] path;
    private final Handler handler = new Handler(Looper.getMainLooper());

    DatabaseReference(String[] path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = name;
        return new DatabaseReference(childPath);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        handler.post(new Delivery(listener, false));
    }

    public void addValueEventListener(ValueEventListener listener) {
        Delivery delivery = new Delivery(listener, true);
        watches.put(listener, delivery);
        handler.post(delivery);
    }

    public void removeEventListener(ValueEventListener listener) {
        Delivery delivery = watches.remove(listener);
        if (delivery != null) {
            delivery.removed = true;
        }
    }

    private DataSnapshot read() throws IOException, JSONException {
        String file = System.getProperty("firebase.database.file", "stubs/database.json");
        String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        DataSnapshot snapshot = new DataSnapshot(new JSONTokener(text).nextValue());
        for (String name : path) {
            snapshot = snapshot.child(name);
        }
        return snapshot;
    }

    /** Reads the node and calls the listener when the node (or the read's error) differs from the last call. */
    private class Delivery implements Runnable {
        private final ValueEventListener listener;
        private final boolean watch;
        private String last;
        private boolean removed;

        Delivery(ValueEventListener listener, boolean watch) {
            this.listener = listener;
            this.watch = watch;
        }

        @Override
        public void run() {
            if (removed) {
                return;
            }
            DataSnapshot snapshot = null;
            String now;
            try {
                snapshot = read();
                now = String.valueOf(snapshot.getValue());
            } catch (IOException | JSONException e) {
                now = e.toString();
            }
            if (!now.equals(last)) {
                last = now;
                if (snapshot != null) {
                    listener.onDataChange(snapshot);
                } else {
                    listener.onCancelled(new DatabaseError(now));
                }
            }
            if (watch) {
                handler.postDelayed(this, WATCH_INTERVAL_MS);
            }
        }
    }
}
