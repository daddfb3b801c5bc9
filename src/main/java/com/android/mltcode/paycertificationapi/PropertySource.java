package com.android.mltcode.paycertificationapi;

import java.util.Map;

/**
 * Provider of string properties. Given a key, it returns a string value.
 *
 * @param <V> type of the stored value in the underlying source data structure
 */
@Deprecated
public abstract class PropertySource<V> {

  /**
   * Returns an instance that resolves properties from the provided map.
   *
   * @param source map instance containing properties
   * @return a new instance
   */
  public static <V> PropertySource<V> ofMap(final Map<String, V> source) {
    // The map is kept by reference, so later changes to it show up in lookups.
    return new MapPropertySource<>(source);
  }

  /**
   * Returns a "null" {@code PropertySource} that will never find any property.
   *
   * @return a cached instance
   */
  public static PropertySource<?> getNullSource() {
    return nullSource;
  }

  /**
   * Returns a {@code PropertySource} implementation based on {@link System#getProperty(String)}
   *
   * @return a reference to the {@code PropertySource} instance
   */
  public static PropertySource<String> getSystemSource() {
    return systemSource;
  }

  /**
   * Wraps a null map, so resolve always returns null.
   */
  public static final PropertySource<String> nullSource = new MapPropertySource<>(null);

  public static final PropertySource<String> systemSource = new SystemPropertySource();

  /**
   * Resolve the string value of a property.
   *
   * @param key property key
   * @return property value; {@code null} if no such property was found.
   */
  public abstract String resolve(String key);

  public static class SystemPropertySource extends PropertySource<String> {
    @Override
    public String resolve(String key) {
      // Empty keys return null here, because System.getProperty throws IllegalArgumentException
      // for them. A null key throws NullPointerException.
      if (!key.isEmpty()) {
        // A security manager can deny access; that key then reads as absent.
        try {
          return System.getProperty(key);
        } catch (SecurityException e) {
          // Ignore exception and return null for this key.
        }
      }
      return null;
    }
  }

  public static class MapPropertySource<V> extends PropertySource<V> {

    public final Map<String, V> map;

    public MapPropertySource(final Map<String, V> map) {
      this.map = map;
    }

    @Override
    public String resolve(final String key) {
      if (map != null) {
        final V property = map.get(key);
        // Non-string values go through toString. A missing key and a key mapped to null both give
        // null.
        return property == null ? null : property.toString();
      }
      return null;
    }
  }
}
