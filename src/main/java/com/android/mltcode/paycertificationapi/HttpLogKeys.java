package com.android.mltcode.paycertificationapi;

/** Strings used as keys (names) for log messages. */
public final class HttpLogKeys {

  /** Masking of variable values */
  public static final String REDACTED = "REDACTED";

  /** HTTP method */
  public static final String METHOD = "method";

  /** Elapsed time for processing an HTTP request */
  public static final String DURATION_MS = "durationMs";

  /** HTTP URL */
  public static final String URL = "url";

  /** HTTP redirect URL */
  public static final String REDIRECT_URL = "redirectUrl";

  /** HTTP status code */
  public static final String STATUS_CODE = "statusCode";

  /** HTTP body */
  public static final String BODY = "body";

  /** Attempt number for an operation */
  public static final String TRY_COUNT = "tryCount";

  /** Flag signalling if an HTTP request was cancelled */
  public static final String CANCELLED = "cancelled";
}
