package com.facebook.login;

import com.facebook.FacebookException;

/**
 * Stand-in for Facebook's DeviceAuthDialog as the library copies call it (its cancel and poll steps are not public): d() cancels
 * the login; g() polls the login state, which cannot be had without the server, so the login ends in an error.
 */
public class g_2 extends DeviceAuthDialog {
    public void d() {
        onCancel();
    }

    public void g() {
        onError(new FacebookException("The device login state cannot be polled: there is no server"));
    }
}
