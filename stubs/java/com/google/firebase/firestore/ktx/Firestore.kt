// Stand-in for the firebase-firestore-ktx extension, not the library: `Firebase.firestore` is the
// in-memory FirebaseFirestore stand-in's instance.
package com.google.firebase.firestore.ktx

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
