// Firebase stand-in (the server can't be had here): files are read from the data folder, see StorageReference.
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        // Needs no initialized FirebaseApp here, unlike Firebase, whose getInstance() throws
        // without one.
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
