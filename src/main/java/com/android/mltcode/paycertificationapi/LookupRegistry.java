/*
 * Hands out TextLookup implementations: shared static function-backed lookups, singleton INSTANCE
 * objects of other lookup classes, and new MapLookup or NamedLookup wrappers around caller data.
 * The string constants name the available lookup keys. addDefaultLookups fills a caller's map with
 * a base64 decoder plus every Apache Commons Text default lookup. The class keeps no instance
 * state, so every method behaves the same on any instance.
 */
package com.android.mltcode.paycertificationapi;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

import org.apache.commons.text.lookup.DefaultStringLookup;

public final class LookupRegistry {
  public static final String base64DecoderKey = "base64Decoder";

  public static final String urlEncoderKey = "urlEncoder";

  public static final String dnsKey = "dns";

  public static final String propertiesKey = "properties";

  public static final String base64EncoderKey = "base64Encoder";

  public static final String xmlKey = "xml";

  public static final String fileKey = "file";

  public static final String constKey = "const";

  public static final String localhostKey = "localhost";

  public static final String javaKey = "java";

  public static final String sysKey = "sys";

  public static final String scriptKey = "script";

  public static final String urlDecoderKey = "urlDecoder";

  public static final String envKey = "env";

  public static final String resourceBundleKey = "resourceBundle";

  public static final String urlKey = "url";

  public static final String dateKey = "date";

  public static void initialize() {
    LookupHolder.init();
  }

  /**
   * Decodes standard Base64 and maps each byte to one char via ISO-8859-1, so every byte value
   * survives; "QUI=" becomes "AB". Malformed input makes the decoder throw
   * IllegalArgumentException.
   */
  public static final FunctionLookup<String> base64DecoderLookup =
      FunctionLookup.fromFunction((key) -> new String(Base64.getDecoder().decode(key), StandardCharsets.ISO_8859_1));

  /**
   * Inverse of the decoder: "AB" becomes "QUI=". Chars above U+00FF cannot be encoded in
   * ISO-8859-1 and are turned into '?' before encoding.
   */
  public static final FunctionLookup<String> base64EncoderLookup =
      FunctionLookup.fromFunction((key) -> Base64.getEncoder().encodeToString(key.getBytes(StandardCharsets.ISO_8859_1)));

  /**
   * Unset variables resolve to null, as System.getenv returns.
   */
  public static final FunctionLookup<String> environmentLookup = FunctionLookup.fromFunction(System::getenv);

  /**
   * Resolves every key to null; xmlLookup hands this out.
   */
  public static final FunctionLookup<String> nullLookup = FunctionLookup.fromFunction((key) -> null);

  public static final FunctionLookup<String> systemPropertyLookup = FunctionLookup.fromFunction(System::getProperty);

  /**
   * Shared instance; since no instance fields exist, callers need no other instance.
   */
  public static final LookupRegistry INSTANCE = new LookupRegistry();

  @Deprecated
  public TextLookup base64Decoder() {
    return base64DecoderLookup;
  }

  public <V> TextLookup mapLookup(Map<String, V> map) {
    return FunctionLookup.fromMap(map);
  }

  public TextLookup constLookup() {
    return ConstantLookup.INSTANCE;
  }

  public TextLookup localhostLookup() {
    return LocalhostLookup.INSTANCE;
  }

  public TextLookup envLookup() {
    return EnvLookup.INSTANCE;
  }

  public TextLookup xmlLookup() {
    return nullLookup;
  }

  public TextLookup fileLookup() {
    return DefaultStringLookup.FILE.getStringLookup();
  }

  public TextLookup urlLookup() {
    return UrlLookup.INSTANCE;
  }

  public TextLookup propertiesLookup() {
    return MapLookup.propertiesLookup;
  }

  public TextLookup chainedLookup(TextLookup stringLookup) {
    return new MapLookup(stringLookup);
  }

  public TextLookup javaLookup() {
    return JavaLookup.INSTANCE;
  }

  public TextLookup scriptLookup() {
    return ScriptLookup.INSTANCE;
  }

  public TextLookup dnsLookup() {
    return DnsLookup.INSTANCE;
  }

  /**
   * Returns the same object as the deprecated base64Decoder.
   */
  public TextLookup base64Lookup() {
    return base64DecoderLookup;
  }

  public TextLookup base64EncoderLookupMethodValue() {
    return base64EncoderLookup;
  }

  public <R> TextLookup functionLookup(Function<String, R> function) {
    return FunctionLookup.fromFunction(function);
  }

  public TextLookup urlDecoderLookup() {
    return UrlDecoderLookup.INSTANCE;
  }

  public TextLookup newLookup(String key) {
    return new NamedLookup(key);
  }

  public TextLookup threadLookup() {
    return ThreadLookup.INSTANCE;
  }

  public TextLookup systemPropertyLookupMethod() {
    return systemPropertyLookup;
  }

  public TextLookup javaLookupMethod() {
    return JavaKeyLookup.INSTANCE;
  }

  public TextLookup dateLookupMethod() {
    return LookupHolder.dateLookup;
  }

  public TextLookup resourceBundleLookup() {
    return ResourceBundleLookup.INSTANCE;
  }

  public TextLookup sysLookup() {
    return NamedLookup.sysInstance;
  }

  /**
   * Builds a two-argument lookup from the given BiFunction through LookupFactories; it does not
   * return base64EncoderLookup.
   */
  public <R, U> ParameterizedLookup<U> base64EncoderLookupMethod(BiFunction<String, U, R> function) {
    return LookupFactories.fromBiFunction(function);
  }

  public TextLookup createLookup(Map<String, TextLookup> map, TextLookup stringLookup, boolean isDefaultStringLookup) {
    return new MapLookup(map, stringLookup, isDefaultStringLookup);
  }

  /**
   * A null map is ignored without error. Later puts replace earlier entries with the same key, so
   * the order below decides which lookup wins on a clash.
   */
  public void addDefaultLookups(Map<String, TextLookup> lookupMap) {
    if (lookupMap == null) {
      return;
    }
    lookupMap.put("base64", base64DecoderLookup);
    for (DefaultStringLookup defaultLookup : DefaultStringLookup.values()) {
      lookupMap.put(MapLookup.withPrefix(defaultLookup.getKey()), defaultLookup.getStringLookup());
    }
  }

  /**
   * Wraps the map directly in MapLookup, whereas mapLookup goes through FunctionLookup.fromMap.
   */
  public <V> TextLookup mapBackedLookup(Map<String, V> map) {
    return new MapLookup(map);
  }
}
