package com.alipay.mobile.common.logging.api;

/** Stand-in for mPaaS' logging factory (mPaaS is not served): keeps the log context. */
public final class LoggerFactory {
  private static final LogContext logContext = new LogContext();

  private LoggerFactory() {
  }

  public static LogContext getLogContext() {
    return logContext;
  }
}
