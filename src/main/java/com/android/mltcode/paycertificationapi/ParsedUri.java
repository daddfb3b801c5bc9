/*
 * Keeps the raw value, flags and deprecation flag in UriSpecBase and also parses the value once,
 * at construction, into a UriValue; a null value leaves parsedUri null instead of calling
 * UriValue.parse.
 */
package com.android.mltcode.paycertificationapi;

public final class ParsedUri extends UriSpecBase {
  public final UriValue parsedUri;

  public ParsedUri(final String value, final int flags, final boolean deprecated) {
    super(value, flags, deprecated);
    this.parsedUri = value == null ? null : UriValue.parse(value);
  }

  public UriValue getParsedUri() {
    return parsedUri;
  }
}
