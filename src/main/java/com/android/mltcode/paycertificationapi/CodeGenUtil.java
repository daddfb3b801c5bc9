/*
 * Static helpers for code generation. They cover precondition checks that format a message only on
 * failure, order-preserving copies wrapped as unmodifiable, and modifier checks that cope with a
 * missing DEFAULT modifier. They also escape text into Java string-literal content.
 */
package com.android.mltcode.paycertificationapi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.lang.model.element.Modifier;

public final class CodeGenUtil {

  /**
   * Holds Modifier.DEFAULT when the running javax.lang.model defines it, otherwise null;
   * containsDefault tests for null before using it.
   */
  public static final Modifier DEFAULT_MODIFIER;

  static {
    Modifier defaultModifier;
    try {
      defaultModifier = Modifier.valueOf("DEFAULT");
    } catch (IllegalArgumentException e) {
      defaultModifier = null;
    }
    DEFAULT_MODIFIER = defaultModifier;
  }

  public static void checkArgument(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
    if (!expression) {
      throw new IllegalArgumentException(String.format(errorMessageTemplate, errorMessageArgs));
    }
  }

  public static void checkState(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
    if (!expression) {
      throw new IllegalStateException(String.format(errorMessageTemplate, errorMessageArgs));
    }
  }

  public static <T> T requireNonNull(T obj, String errorMessageTemplate, Object... errorMessageArgs) {
    if (obj == null) {
      throw new NullPointerException(String.format(errorMessageTemplate, errorMessageArgs));
    } else {
      return obj;
    }
  }

  /**
   * Example: join(", ", [a, b, c]) gives "a, b, c". An empty list gives an empty string, and one
   * element gives that element alone.
   */
  public static String join(String delimiter, List<String> values) {
    if (values.isEmpty()) return "";
    StringBuilder sb = new StringBuilder();
    sb.append(values.get(0));
    for (int i = 1; i < values.size(); i++) {
      sb.append(delimiter).append(values.get(i));
    }
    return sb.toString();
  }

  /**
   * Keeps s1's order, followed by elements found only in s2.
   */
  public static <T> Set<T> union(Set<T> s1, Set<T> s2) {
    Set<T> union = new LinkedHashSet<>();
    union.addAll(s1);
    union.addAll(s2);
    return union;
  }

  public static <T> List<T> unmodifiableList(Collection<T> list) {
    return Collections.unmodifiableList(new ArrayList<>(list));
  }

  public static <T> Set<T> unmodifiableSet(Collection<T> set) {
    return Collections.unmodifiableSet(new LinkedHashSet<>(set));
  }

  public static <K, V> Map<K, V> unmodifiableCopy(Map<K, V> map) {
    return Collections.unmodifiableMap(new LinkedHashMap<>(map));
  }

  /**
   * Skips keys whose list is empty and copies every other list, so the result never maps a key to
   * an empty list; key order is kept.
   */
  public static <K, V> Map<K, List<V>> unmodifiableListMultimap(Map<K, List<V>> multimap) {
    Map<K, List<V>> result = new LinkedHashMap<>();
    for (Map.Entry<K, List<V>> entry : multimap.entrySet()) {
      if (!entry.getValue().isEmpty()) {
        result.put(entry.getKey(), unmodifiableList(entry.getValue()));
      }
    }
    return Collections.unmodifiableMap(result);
  }

  /**
   * Passes only when exactly one listed modifier is in the set. Example: {PUBLIC, STATIC} checked
   * against (PUBLIC, PRIVATE) counts one and passes. Checked against (PUBLIC, STATIC) it counts
   * two and throws IllegalArgumentException, as zero matches would.
   */
  public static void checkModifiersContain(Set<Modifier> modifiers, Modifier... modifiersToContain) {
    int containedCount = 0;
    for (Modifier modifier : modifiersToContain) {
      if ((modifier != null || DEFAULT_MODIFIER != null) && modifiers.contains(modifier)) {
        containedCount++;
      }
    }
    checkArgument(containedCount == 1, "modifiers %s must contain one of %s",
        modifiers, Arrays.toString(modifiersToContain));
  }

  public static boolean containsDefault(Collection<Modifier> modifiers) {
    return DEFAULT_MODIFIER != null
        && modifiers.contains(DEFAULT_MODIFIER);
  }

  /**
   * Wraps s in double quotes and escapes each char. Double quotes get their backslash here,
   * because escapeChar leaves them bare. The initial capacity covers the two added quotes.
   */
  public static String escapeString(String s, String doubleIndent) {
    StringBuilder result = new StringBuilder(s.length() + 2);
    result.append('"');
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c == '\'') {
        // Escaping ' is unnecessary and undesired for Strings.
        result.append("'");
      } else if (c == '\"') {
        result.append("\\\"");
      } else {
        result.append(escapeChar(c));
        // Example with doubleIndent of two spaces: a then newline then b becomes the escaped
        // newline, a closing quote, a real line break, four spaces, then + and an opening quote
        // before b. A trailing newline adds no break.
        if (c == '\n' && i + 1 < s.length()) {
          // If next new line is not the last, breaks the statement to next line and indents it two more into that line
          result.append("\"\n").append(doubleIndent).append(doubleIndent).append("+ \"");
        }
      }
    }
    result.append('"');

    return result.toString();
  }

  public static String escapeChar(char c) {
    switch (c) {
      case '\b':
        return "\\b";
      case '\t':
        return "\\t";
      case '\n':
        return "\\n";
      case '\f':
        return "\\f";
      case '\r':
        return "\\r";
      case '\"':
        return "\"";
      case '\'':
        return "\\'";
      case '\\':
        return "\\\\";
      default:
        return Character.isISOControl(c) ? String.format("\\u%04x", (int) c) : Character.toString(c);
    }
  }
}
