package ads.applovin;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookException;
import com.facebook.login.LoginClient;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives either a JSON object or a FacebookException. Both failure paths report an ERROR result
 * to the LoginClient returned by loginClient's f().
 */
public final class FacebookLoginCallback implements com.facebook.internal.y_2.a_2 {
    public Object loginClient;
    public Object request;
    public Cloneable bundle;
    public static FacebookLoginCallback instance;

    public static synchronized FacebookLoginCallback getInstance() {
        if (instance == null) {
            FacebookLoginCallback holder = new FacebookLoginCallback();
            holder.bundle = new ArrayList();
            holder.loginClient = new ArrayList();
            instance = holder;
        }
        return instance;
    }

    public FacebookLoginCallback() {
    }

    @Override
    public final void a(JSONObject object) {
        Bundle bundle = (Bundle) this.bundle;
        com.facebook.login.j_2 handler = (com.facebook.login.j_2) this.loginClient;
        try {
            // A null object stores a null user id. A missing "id" key throws JSONException, which
            // is reported as an error result.
            bundle.putString("com.facebook.platform.extra.USER_ID", object == null ? null : object.getString("id"));
            handler.q((LoginClient.d_2) request, bundle);
        } catch (JSONException e) {
            LoginClient client = handler.f();
            // The pending request is read from the client's field i at the time of the error, not
            // taken from this.request.
            LoginClient.d_2 pendingRequest = handler.f().i;
            String message = e.getMessage();
            // Message parts are joined with ": ". For example, "boom" gives "Caught exception:
            // boom", and a null message gives just "Caught exception".
            ArrayList list = new ArrayList<>();
            list.add("Caught exception");
            if (message != null) {
                list.add(message);
            }
            String joined = TextUtils.join(": ", list);
            client.e(new LoginClient.Result(pendingRequest, LoginClient.Result.Code.ERROR, null, joined, null));
        }
    }

    @Override
    public final void b(FacebookException facebookException) {
        com.facebook.login.p_2 handler = (com.facebook.login.j_2) this.loginClient;
        LoginClient client = handler.f();
        LoginClient.d_2 pendingRequest = handler.f().i;
        // A null exception is accepted and produces the bare "Caught exception" text.
        String message = facebookException == null ? null : facebookException.getMessage();
        ArrayList list = new ArrayList<>();
        list.add("Caught exception");
        if (message != null) {
            list.add(message);
        }
        String joined = TextUtils.join(": ", list);
        client.e(new LoginClient.Result(pendingRequest, LoginClient.Result.Code.ERROR, null, joined, null));
    }
}
