// Firebase stand-in (the server can't be had here): collections are JSON files, see CollectionReference.
package com.google.firebase.firestore;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String name) {
        // Takes any name unchecked, unlike Firestore, which throws for a null or invalid
        // collection path.
        return new CollectionReference(name);
    }
}
