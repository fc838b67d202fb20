// Stand-in for the Firebase Realtime Database SDK: one node of the JSON tree that DatabaseReference reads.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    /** The child's snapshot; its value is null when there is no such child. */
    public DataSnapshot child(String name) {
        return new DataSnapshot(children().get(name));
    }

    /** A string, number or boolean, the node itself (a JSONObject or JSONArray), or null. */
    public Object getValue() {
        return value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> list = new ArrayList<>();
        for (Object child : children().values()) {
            list.add(new DataSnapshot(child));
        }
        return list;
    }

    /** The children in the database's key order: integer keys first, by number, then the rest as strings. */
    private Map<String, Object> children() {
        Map<String, Object> children = new TreeMap<>((a, b) -> {
            Long x = asInteger(a), y = asInteger(b);
            if (x != null && y != null) {
                return x.compareTo(y);
            }
            return x != null ? -1 : y != null ? 1 : a.compareTo(b);
        });
        if (value instanceof JSONObject) {
            JSONObject node = (JSONObject) value;
            for (Iterator<String> keys = node.keys(); keys.hasNext(); ) {
                String key = keys.next();
                children.put(key, node.opt(key));
            }
        } else if (value instanceof JSONArray) {
            JSONArray node = (JSONArray) value;
            for (int i = 0; i < node.length(); i++) {
                children.put(String.valueOf(i), node.opt(i));
            }
        }
        return children;
    }

    private static Long asInteger(String key) {
        try {
            long n = Long.parseLong(key);
            return n == (int) n ? n : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
