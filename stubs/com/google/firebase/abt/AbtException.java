// Stand-in for firebase-abt's AbtException (firebase-abt is not served).
package com.google.firebase.abt;

public class AbtException extends Exception {
    public AbtException(String message) {
        super(message);
    }
}
