/*
 * Stand-in for Cloud Firestore (com.google.firebase.firestore), a server that can't be had here.
 * It reads each collection's documents from a JSON file, {"collection": [{"field": "value"}, ...]},
 * named by the system property firestore.data (default stubs/firestore/data.json).
 */
package com.google.firebase.firestore;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(System.getProperty("firestore.data", "stubs/firestore/data.json"), path);
    }
}
