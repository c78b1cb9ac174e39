// Firebase stand-in: one document, the fields of one JSON object.
package com.google.firebase.firestore;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class QueryDocumentSnapshot {
    private final Map<String, Object> data = new HashMap<>();

    QueryDocumentSnapshot(JSONObject object) throws JSONException {
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Nested values stay JSONObject, JSONArray or JSONObject.NULL here, where Firestore
            // gives Map, List or null.
            data.put(key, object.get(key));
        }
    }

    public Map<String, Object> getData() {
        return data;
    }
}
