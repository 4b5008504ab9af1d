package com.google.firebase.messaging;

import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.concurrent.FirebaseExecutors;

import java.util.concurrent.Executor;

/**
 * Stand-in for Firebase Cloud Messaging (firebase-messaging is not served): no server, so no token is
 * issued; the token task completes with none. f = auto-init, d = the messaging RPC, g = its executor.
 */
public class FirebaseMessaging {
  private static FirebaseMessaging instance;

  public final AutoInit f = new AutoInit();
  public final GmsRpc d;
  public final Executor g = FirebaseExecutors.directExecutor();

  private FirebaseMessaging() {
    d = new GmsRpc(new Rpc(FirebaseApp.getInstance().getApplicationContext()));
  }

  public static synchronized FirebaseMessaging getInstance() {
    if (instance == null) {
      instance = new FirebaseMessaging();
    }
    return instance;
  }

  public Task<String> getToken() {
    return Tasks.call(g, this::a);
  }

  /** The registration token: none without a server. */
  public String a() {
    // Always null here; FCM returns a registration token from its servers.
    return null;
  }

  public static class AutoInit {
    /**
     * Always on here; FCM reads the auto-init setting.
     */
    public boolean b() {
      return true;
    }
  }

  public static class GmsRpc {
    public final Rpc c;

    GmsRpc(Rpc rpc) {
      this.c = rpc;
    }
  }
}
