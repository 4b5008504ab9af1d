package com.facebook.internal;

/**
 * Stand-in for facebook-core's FetchedAppSettings as app/tasks reads it (the served class keeps the message private,
 * behind getSdkUpdateMessage(), with no field j): the app settings' SDK update message.
 */
public final class l_2 {
    public final String j;

    public l_2(String sdkUpdateMessage) {
        this.j = sdkUpdateMessage;
    }
}
