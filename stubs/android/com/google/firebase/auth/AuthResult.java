// Stand-in for the Firebase Authentication SDK. Not the vendor's code; written from the app's call sites.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
