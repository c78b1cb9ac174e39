// Firebase stand-in: the file <path> is <data>/<path>; <data> is the hg.firebase.data setting
// (default stubs/firebase-data).
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String child) {
        // Joins the path as given, unlike Firebase, which rejects an empty child name and
        // normalizes repeated slashes.
        return new StorageReference(path.isEmpty() ? child : path + "/" + child);
    }

    // A missing file, or one over max bytes, gives a failed task.
    public Task<byte[]> getBytes(long max) {
        File file = new File(System.getProperty("hg.firebase.data", "stubs/firebase-data"), path);
        try {
            if (file.length() > max) {
                throw new IOException(path + " is over " + max + " bytes");
            }
            return Tasks.forResult(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
