package com.alipay.mobile.common.logging.api;

/** Stand-in for mPaaS' log context (mPaaS is not served): the user id the logs are kept under. */
public class LogContext {
  private String userId;

  public synchronized void setUserId(String userId) {
    this.userId = userId;
  }

  public synchronized String getUserId() {
    return userId;
  }
}
