package com.facebook.login;

import android.os.Bundle;

/**
 * Stand-in for facebook-login's NativeAppLoginMethodHandler result steps (not public), as app.tasks.EglAndLoginTask
 * calls them: the outcome of a native-app login for a request. There is no server: the code exchange keeps the values.
 */
public class q_2 {
    public Bundle result;
    public String errorType;
    public String errorMessage;
    public String errorCode;

    /** Exchanges the login code of the values; there is no server, so the values stay as they are. */
    public Bundle m(LoginClient.Request request, Bundle values) {
        return values;
    }

    /** Keeps a successful result. */
    public void u(LoginClient.Request request, Bundle values) {
        // Only stores; facebook-login completes the login on its LoginClient, for errors too.
        result = values;
    }

    /** Keeps a failed result. */
    public void t(LoginClient.Request request, String errorType, String errorMessage, String errorCode) {
        this.errorType = errorType;
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }
}
