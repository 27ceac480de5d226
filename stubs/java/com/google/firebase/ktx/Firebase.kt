// Stand-in for the Firebase ktx entry object (com.google.firebase:firebase-common-ktx), not the
// library: the receiver of the `Firebase.auth` and `Firebase.firestore` extensions.
package com.google.firebase.ktx

object Firebase
