// Stand-in for the firebase-auth-ktx extension, not the library: `Firebase.auth` is the
// FirebaseAuth stand-in's instance.
package com.google.firebase.auth.ktx

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
