package com.mpaas.core;

import android.app.Application;
import android.util.Log;

/** Stand-in for mPaaS' entry point (mPaaS is not served): no server; the start is logged. */
public final class MP {
  private MP() {
  }

  public static void init(Application application) {
    Log.i("mPaaS", "init " + application.getPackageName());
  }
}
