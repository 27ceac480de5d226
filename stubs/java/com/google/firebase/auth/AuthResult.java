// Stand-in for com.google.firebase.auth.AuthResult (firebase-auth), not the library: the result
// type of a successful FirebaseAuth.signInWithCredential; the app reads none of its members.
package com.google.firebase.auth;

public interface AuthResult {
}
