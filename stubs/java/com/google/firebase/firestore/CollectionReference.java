// Stand-in for com.google.firebase.firestore.CollectionReference (firebase-firestore), not the
// library: names a collection of the in-memory FirebaseFirestore stand-in.
package com.google.firebase.firestore;

public class CollectionReference {
    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        if (documentPath == null || documentPath.isEmpty()) {
            throw new IllegalArgumentException("Provided document path must not be null or empty.");
        }
        return new DocumentReference(path, documentPath);
    }
}
