package com.android.mltcode.paycertificationapi;

import com.azure.json.implementation.jackson.core.JsonFactory;
import com.azure.json.implementation.jackson.core.JsonGenerator;
import com.azure.json.implementation.jackson.core.JsonParser;
import com.azure.json.implementation.jackson.core.JsonProcessingException;
import com.azure.json.implementation.jackson.core.TreeNode;
import com.azure.json.implementation.jackson.core.Version;

import java.io.IOException;
import java.util.Iterator;

/**
 * Base class that defines the API for reading and writing JSON content
 * and for converting between JSON trees and values.
 * <p>
 * Abstract类，用于定义读取和写入 JSON 以及在 JSON 树和值之间转换的 API。
 */
public abstract class JsonCodec
        extends TreeCodec
        implements Versioned {

  /*
  /**********************************************************************
  /* Public API, accessors
  /**********************************************************************
   */

  @Override

  public abstract Version version();

  /**
   * This method and getFactoryDeprecated call each other. If a subclass overrides neither, calling
   * either one recurses until StackOverflowError.
   */
  public JsonFactory getFactory() {
    return getFactoryDeprecated();
  }

  /**
   * Deprecated alias for {@link #getFactory}. The two methods delegate to each
   * other, so a subclass has to override one of them.
   * <p>
   * {@link #getFactory} 的已废弃别名。两个方法互相调用，因此子类必须重写其中之一。
   *
   * @return {@link JsonFactory} that this codec uses
   */
  @Deprecated
  public JsonFactory getFactoryDeprecated() {
    return getFactory();
  }

  /*
  /**********************************************************************
  /* Public API, deserialization
  /**********************************************************************
   */

  @Override
  public abstract <T extends TreeNode> T readTree(JsonParser p) throws IOException;

  /**
   * Constructs a {@link JsonParser} that returns the contents of the given tree as tokens.
   *
   * @param n Tree to traverse using returned parser
   * @return {@link JsonParser} constructed to traverse contents of given JSON Tree
   */
  @Override
  public abstract JsonParser treeAsParser(TreeNode n);

  @Override
  public abstract TreeNode Ol();

  /**
   * Method for converting given JSON Tree into instance of specified value type.
   *
   * @param n   Root of the tree that represents content to convert
   * @param <T> Type to convert content into
   * @return Value of specified type, converted from JSON Tree
   * @throws JsonProcessingException If conversion fails
   */
  public abstract <T> T treeToObject(TreeNode n, Class<T> valueType) throws JsonProcessingException;

  @Override
  public abstract TreeNode OLlOOa();

  /**
   * 通过 {@link TypeReference} 类型读取给定 JSON 内容。
   */
  public abstract <T> T readTypeValue(JsonParser p, TypeReference<T> valueTypeRef) throws IOException;

  /**
   * Method for reading sequence of Objects from parser stream,
   * all with same specified value type.
   *
   * @param typeRef Type to use for values read
   * @param <T>     Type of values to read
   * @return Iterator for reading values
   * @throws IOException for read issues
   */
  public abstract <T> Iterator<T> iterateTypeValues(final JsonParser p, final TypeReference<T> typeRef)
          throws IOException;

  /**
   * Class-based variant of iterateTypeValues. Every value read uses the same type.
   */
  public abstract <T> Iterator<T> readValues(final JsonParser p, final Class<T> valueType) throws IOException;

  /**
   * ResolvedType-based variant of readValues and iterateTypeValues.
   */
  public abstract <T> Iterator<T> iterateValues(final JsonParser p, final ResolvedType valueType)
          throws IOException;

  /**
   * ResolvedType counterpart of readObject and readTypeValue for a single value.
   */
  public abstract <T> T readTypedValue(final JsonParser p, final ResolvedType valueType)
          throws IOException;

  /**
   * Class-based single-value read. readTypeValue and readTypedValue take a TypeReference or a
   * ResolvedType instead.
   */
  public abstract <T> T readObject(final JsonParser p, final Class<T> valueType) throws IOException;

  /*
  /**********************************************************************
  /* Public API, serialization
  /**********************************************************************
   */

  public abstract void writeObject(final JsonGenerator g, final Object value) throws IOException;

  /**
   * Writes a tree node. writeObject is the counterpart for plain values.
   */
  @Override
  public abstract void writeTree(JsonGenerator g, TreeNode n) throws IOException;
}
