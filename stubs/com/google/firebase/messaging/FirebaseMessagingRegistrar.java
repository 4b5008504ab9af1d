package com.google.firebase.messaging;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;

/**
 * Stand-in for Firebase Cloud Messaging's component registrar (firebase-messaging is not served): creates
 * the messaging instance.
 */
public class FirebaseMessagingRegistrar {
  public static FirebaseMessaging a(Qualified<?> transportFactory, ComponentContainer container) {
    // Both arguments are ignored here.
    return FirebaseMessaging.getInstance();
  }
}
