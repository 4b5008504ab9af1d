/*
 * Handles the Facebook Graph "me" request made during a get-token login. On success it stores the
 * returned user id into the Bundle held in bundle. It then completes the login through the
 * GetTokenLoginMethodHandler held in loginClient, using the request held in request. A JSON error
 * or a reported FacebookException instead completes the login client's pending request with an
 * ERROR result. getInstance also hands out a shared instance whose bundle and loginClient start as
 * ArrayLists, which ListSyncTask treats as source and work lists.
 */
package ads.applovin;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookException;
import com.facebook.internal.Utility;
import com.facebook.login.GetTokenLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginMethodHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class FacebookLoginCallback implements Utility.GraphMeRequestWithCacheCallback {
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
    public final void onSuccess(JSONObject object) {
        Bundle bundle = (Bundle) this.bundle;
        GetTokenLoginMethodHandler handler = (GetTokenLoginMethodHandler) this.loginClient;
        try {
            // A null JSON object stores a null user id rather than failing. A JSONException from
            // getString moves to the error path instead of completing the login.
            bundle.putString("com.facebook.platform.extra.USER_ID", object == null ? null : object.getString("id"));
            handler.onComplete((LoginClient.Request) request, bundle);
        } catch (JSONException e) {
            LoginClient client = handler.getLoginClient();
            LoginClient.Request pendingRequest = handler.getLoginClient().getPendingRequest();
            String message = e.getMessage();
            // Builds the error text by joining with ": ". For example, a message "boom" gives
            // "Caught exception: boom", and a null message leaves just "Caught exception".
            ArrayList list = new ArrayList<>();
            list.add("Caught exception");
            if (message != null) {
                list.add(message);
            }
            String joined = TextUtils.join(": ", list);
            client.complete(new LoginClient.Result(pendingRequest, LoginClient.Result.Code.ERROR, null, joined, null));
        }
    }

    @Override
    public final void onFailure(FacebookException facebookException) {
        LoginMethodHandler handler = (GetTokenLoginMethodHandler) this.loginClient;
        LoginClient client = handler.getLoginClient();
        LoginClient.Request pendingRequest = handler.getLoginClient().getPendingRequest();
        // A null exception is treated like one without a message and still completes with ERROR.
        String message = facebookException == null ? null : facebookException.getMessage();
        ArrayList list = new ArrayList<>();
        list.add("Caught exception");
        if (message != null) {
            list.add(message);
        }
        String joined = TextUtils.join(": ", list);
        client.complete(new LoginClient.Result(pendingRequest, LoginClient.Result.Code.ERROR, null, joined, null));
    }
}
