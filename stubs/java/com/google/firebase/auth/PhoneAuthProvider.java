// Stand-in for com.google.firebase.auth.PhoneAuthProvider (firebase-auth), not the library.
// verifyPhoneNumber "sends" a 6-digit code the way an SMS would bring it: it writes the code to the
// log (android.util.Log, tag "FirebaseAuthStub") and keeps it in a static map that a test can read
// (getIssuedCodes: phone number -> last code), then calls onCodeSent(verificationId, token) on the
// main thread. A number not of the form +<digits> (spaces, dashes and brackets aside) gets
// onVerificationFailed instead.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {
    private static final String TAG = "FirebaseAuthStub";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> codesByPhone = new HashMap<>();
    private static final Map<String, String> codesByVerificationId = new HashMap<>();
    private static final Map<String, String> phonesByVerificationId = new HashMap<>();
    private static PhoneAuthProvider instance;

    public static synchronized PhoneAuthProvider getInstance() {
        if (instance == null) {
            instance = new PhoneAuthProvider();
        }
        return instance;
    }

    /** Phone number -> the last code "sent" to it. */
    public static synchronized Map<String, String> getIssuedCodes() {
        return Collections.unmodifiableMap(new HashMap<>(codesByPhone));
    }

    static synchronized String codeForVerificationId(String verificationId) {
        return codesByVerificationId.get(verificationId);
    }

    static synchronized String phoneForVerificationId(String verificationId) {
        return phonesByVerificationId.get(verificationId);
    }

    /**
     * The timeout, unit and activity are ignored, and, unlike the library, this stub never calls
     * onVerificationCompleted or onCodeAutoRetrievalTimeOut, so the only callbacks that arrive are
     * onCodeSent or onVerificationFailed.
     */
    public void verifyPhoneNumber(final String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  final OnVerificationStateChangedCallbacks callbacks) {
        Handler main = new Handler(Looper.getMainLooper());
        // In the library the Firebase backend judges the number; this stub judges it locally with
        // the pattern below, still reporting failure later on the main thread.
        if (phoneNumber == null || !phoneNumber.replaceAll("[\\s()-]", "").matches("\\+[0-9]{6,15}")) {
            Log.w(TAG, "verifyPhoneNumber: invalid phone number " + phoneNumber);
            main.post(new Runnable() {
                @Override
                public void run() {
                    callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                            "ERROR_INVALID_PHONE_NUMBER", "The format of the phone number provided is incorrect."));
                }
            });
            return;
        }
        final String verificationId = UUID.randomUUID().toString();
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        synchronized (PhoneAuthProvider.class) {
            codesByPhone.put(phoneNumber, code);
            codesByVerificationId.put(verificationId, code);
            phonesByVerificationId.put(verificationId, phoneNumber);
        }
        Log.i(TAG, "SMS to " + phoneNumber + ": your verification code is " + code);
        main.post(new Runnable() {
            @Override
            public void run() {
                callbacks.onCodeSent(verificationId, new ForceResendingToken());
            }
        });
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        if (TextUtils.isEmpty(verificationId)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        if (TextUtils.isEmpty(smsCode)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public void onCodeAutoRetrievalTimeOut(String verificationId) {
        }
    }
}
