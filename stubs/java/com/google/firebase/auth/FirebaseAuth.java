// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), not the library:
// a local sign-in service with only the members this app calls. Phone codes come from
// PhoneAuthProvider (which writes them to the log); a credential signs in when its code is the one
// issued for its verification id, otherwise the task fails with FirebaseAuthInvalidCredentialsException.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String issued = PhoneAuthProvider.codeForVerificationId(credential.getVerificationId());
        if (issued != null && issued.equals(credential.getSmsCode())) {
            final String phoneNumber = PhoneAuthProvider.phoneForVerificationId(credential.getVerificationId());
            return Tasks.forResult((AuthResult) new AuthResult() {
                @Override
                public String toString() {
                    return "AuthResult{phoneNumber=" + phoneNumber + "}";
                }
            });
        }
        return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                "The sms verification code used to create the phone auth credential is invalid."));
    }
}
