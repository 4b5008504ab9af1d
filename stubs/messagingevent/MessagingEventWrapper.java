// Stand-in for Firebase Messaging's client-event extension (firebase-messaging is not served).
package messagingevent;

public final class MessagingEventWrapper {
}
