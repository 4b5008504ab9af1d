package com.alipay.mobile.common.logging.api.trace;

/** Stand-in for mPaaS' trace logger interface (mPaaS is not served). */
public interface TraceLogger {
  void info(String tag, String message);
}
