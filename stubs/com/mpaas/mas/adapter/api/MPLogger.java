package com.mpaas.mas.adapter.api;

import android.util.Log;

import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.util.Map;

/** Stand-in for mPaaS' analytics logger (mPaaS is not served): no server; each event is logged. */
public final class MPLogger {
  private MPLogger() {
  }

  public static void event(String eventId, Map<String, String> params) {
    Log.i("mPaaS", "event " + eventId + " " + params + " user " + LoggerFactory.getLogContext().getUserId());
  }
}
