/*
 * Factory contract that maps a Jackson JavaType to a per-kind handler, with one method each for
 * types, enums, collections, arrays, maps, references, keys and values. Each method may throw
 * JsonMappingException. Configuration comes through ConfigAware's getter and setter. NullProvider
 * implements every factory as returning null and only stores a ProviderConfig.
 */
package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;

public interface JsonFormatVisitorProvider extends ConfigAware
{
    /**
     * The deserializer-named methods return TypeFormatVisitor, SchemaNode and other visitor types,
     * not deserializers; go by the declared return type when implementing them.
     */
    TypeFormatVisitor createTypeDeserializer(final JavaType p0) throws JsonMappingException;

    SchemaNode createEnumDeserializer(final JavaType p0) throws JsonMappingException;

    CollectionFormatVisitor createCollectionDeserializer(final JavaType p0) throws JsonMappingException;

    ArrayFormatVisitor createArrayDeserializer(final JavaType p0) throws JsonMappingException;

    MapFormatVisitor createMapDeserializer(final JavaType p0) throws JsonMappingException;

    ReferenceFormatVisitor createReferenceDeserializer(final JavaType p0) throws JsonMappingException;

    KeyFormatVisitor createKeyDeserializer(final JavaType p0) throws JsonMappingException;

    /**
     * The two serializer-named methods return ValueFormatVisitor and Defaults3.
     */
    ValueFormatVisitor createValueSerializer(final JavaType p0) throws JsonMappingException;

    Defaults3 createKeySerializer(final JavaType p0) throws JsonMappingException;

    /**
     * Null-object implementation: every factory returns null for any type, including a null type,
     * so callers get a null result for every kind.
     */
    public static class NullProvider implements JsonFormatVisitorProvider
    {
        public ProviderConfig config;

        /**
         * Leaves config null until setConfig is called.
         */
        public NullProvider() {
        }

        public NullProvider(final ProviderConfig config) {
            this.config = config;
        }

        @Override
        public void setConfig(final ProviderConfig config) {
            // Replaces the config without checks; null is accepted and later returned by
            // getConfig.
            this.config = config;
        }

        @Override
        public ProviderConfig getConfig() {
            return this.config;
        }

        @Override
        public SchemaNode createEnumDeserializer(final JavaType type) throws JsonMappingException {
            return null;
        }

        @Override
        public CollectionFormatVisitor createCollectionDeserializer(final JavaType type) throws JsonMappingException {
            return null;
        }

        @Override
        public ArrayFormatVisitor createArrayDeserializer(final JavaType type) throws JsonMappingException {
            return null;
        }

        @Override
        public MapFormatVisitor createMapDeserializer(final JavaType type) throws JsonMappingException {
            return null;
        }

        @Override
        public ReferenceFormatVisitor createReferenceDeserializer(final JavaType type) throws JsonMappingException {
            return null;
        }

        @Override
        public KeyFormatVisitor createKeyDeserializer(final JavaType type) throws JsonMappingException {
            return null;
        }

        /**
         * The type, key serializer and value serializer factories also return null, matching the
         * others.
         */
        @Override
        public TypeFormatVisitor createTypeDeserializer(final JavaType type) throws JsonMappingException {
            return null;
        }

        @Override
        public Defaults3 createKeySerializer(final JavaType type) throws JsonMappingException {
            return null;
        }

        @Override
        public ValueFormatVisitor createValueSerializer(final JavaType type) throws JsonMappingException {
            return null;
        }
    }
}
