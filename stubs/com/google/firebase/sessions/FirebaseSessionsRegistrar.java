// Stand-in for Firebase Sessions' component registrar (firebase-sessions is not served): the app
// registers no sessions component, so its factory makes none.
package com.google.firebase.sessions;

import com.google.firebase.components.ComponentContainer;

public final class FirebaseSessionsRegistrar {
    private FirebaseSessionsRegistrar() {
    }

    public static Object f(ComponentContainer container) {
        // Returns null here; no sessions object is made.
        return null;
    }
}
