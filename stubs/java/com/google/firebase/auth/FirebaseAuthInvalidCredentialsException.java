// Stand-in for com.google.firebase.auth.FirebaseAuthInvalidCredentialsException (firebase-auth),
// not the library: raised for a wrong verification code or a malformed phone number.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    public FirebaseAuthInvalidCredentialsException(String errorCode, String detailMessage) {
        super(errorCode + ": " + detailMessage);
    }
}
