/*
 * Reports a fixed jackson-databind version, parsed once into a static constant by
 * VersionUtil.parseVersion and returned on every version call.
 */
package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.core.Version;

public final class JacksonVersionProvider implements VersionProvider {

  public static final Version VERSION =
      VersionUtil.parseVersion(
          "2.13.5", "com.fasterxml.jackson.core", "jackson-databind");

  @Override
  public Version version() {
    return VERSION;
  }
}
