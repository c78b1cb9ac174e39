// Firebase stand-in: the collection <name> is the JSON array <data>/<name>.json, one object a
// document; <data> is the hg.firebase.data setting (default stubs/firebase-data).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class CollectionReference {
    private final String name;

    CollectionReference(String name) {
        this.name = name;
    }

    // A missing or unreadable file gives a failed task, as a failed query would.
    public Task<QuerySnapshot> get() {
        try {
            File file = new File(System.getProperty("hg.firebase.data", "stubs/firebase-data"), name + ".json");
            JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            List<QueryDocumentSnapshot> documents = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                documents.add(new QueryDocumentSnapshot(array.getJSONObject(i)));
            }
            // The task is already complete when returned, unlike Firestore, whose get() finishes
            // later, off the calling thread.
            return Tasks.forResult(new QuerySnapshot(documents));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
