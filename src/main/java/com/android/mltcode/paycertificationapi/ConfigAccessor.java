/*
 * Declares access to a set of named values that can be reached by name or by index, with indexOf
 * linking the two, and each value has a Class type. It also declares registering int, string and
 * enum values per type or enum class. Its listing calls return ResultList results shaped by
 * optional Transformer3 arguments.
 */
package com.android.mltcode.paycertificationapi;

public interface ConfigAccessor {
    String[] getNames();

    int indexOf(String name);

    Object getValueAt(int index);

    Class<?> getTypeAt(int index);

    Object getValue(String name);

    Class<?> getTypeByName(String name);

    boolean containsKey(String name);

    <T> void putInts(T enumClass, int... values);

    <T> void putStrings(T enumClass, String... values);

    <T> void putEnums(T enumClass, Enum<?>... values);

    ResultList<Integer> listIntegers(Transformer3... options);

    ResultList<String> listNames(Transformer3... options);

    <T extends Enum<T>> ResultList<T> listEnums(Class<T> enumClass, Transformer3... options);

    Object getEnumValue(Enum<?> enumeration);

    Class<?> getEnumType(Enum<?> enumeration);

    int ordinalOf(Enum<?> enumeration);

    void registerInts(Class<?> type, int... values);

    void registerStrings(Class<?> type, String... values);

    void registerEnums(Class<?> type, Enum... values);
}
