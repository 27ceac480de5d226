// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), not the library: a small
// in-memory document store with only the members this app calls. Documents written through
// collection(name).document(id).set(obj) are kept, as field maps, per collection and id for as long
// as the process runs; getStoredDocuments() lets a check read them.
package com.google.firebase.firestore;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    private static final Map<String, Map<String, Map<String, Object>>> documents = new LinkedHashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** Collection name -> document id -> fields, a copy of what has been written so far. */
    public static synchronized Map<String, Map<String, Map<String, Object>>> getStoredDocuments() {
        Map<String, Map<String, Map<String, Object>>> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Map<String, Object>>> e : documents.entrySet()) {
            copy.put(e.getKey(), Collections.unmodifiableMap(new LinkedHashMap<>(e.getValue())));
        }
        return Collections.unmodifiableMap(copy);
    }

    static synchronized void write(String collection, String id, Map<String, Object> fields) {
        Map<String, Map<String, Object>> docs = documents.get(collection);
        if (docs == null) {
            docs = new LinkedHashMap<>();
            documents.put(collection, docs);
        }
        docs.put(id, Collections.unmodifiableMap(new HashMap<>(fields)));
    }
}
