/*
 * Holds the shared state of every GeoJSON geometry: an optional bounding box and a read-only copy
 * of any extra, non-standard members. The static fromJson reads ahead through a buffered copy of
 * the object to find its "type" field, rewinds, and hands the whole object to the matching
 * subtype's parser. On output, writeGeoJson opens an object, writes bbox and the foreign members,
 * and closes it, while writeForeignMembers writes the same members into an object the caller
 * already has open. Equality and hashing use only bbox and foreignMembers.
 */
package com.android.mltcode.paycertificationapi;

import com.azure.json.JsonToken;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Base object for GeoJSON geometries.
 *
 */
@SubTypes({
    // fromJson keeps its own copy of this name-to-class list, so a new subtype has to be added
    // both here and in its if-else chain.
    @SubTypes.Type(name = "Point", value = Point.class),
    @SubTypes.Type(name = "LineString", value = LineString.class),
    @SubTypes.Type(name = "Polygon", value = Polygon.class),
    @SubTypes.Type(name = "MultiPoint", value = MultiPoint.class),
    @SubTypes.Type(name = "MultiLineString", value = MultiLineString.class),
    @SubTypes.Type(name = "MultiPolygon", value = MultiPolygon.class),
    @SubTypes.Type(name = "GeometryCollection", value = GeometryCollection.class),
})
public abstract class Geometry implements GeoJsonSerializable<Geometry> {

    public final BoundingBox bbox;

    // Null when the constructor was given null; otherwise an unmodifiable snapshot, so putting
    // into the map returned by getForeignMembers throws UnsupportedOperationException.
    public final Map<String, Object> foreignMembers;

    static {
        // Runs once, when the class is initialized, and registers getForeignMembers with
        // GeometryAccessHelper before any instance exists.
        GeometryAccessHelper.setAccessor(Geometry::getForeignMembers);
    }

    /**
     * An object containing the bounding box
     *
     * @return bbox
     */
    public final BoundingBox getBbox() {
        return bbox;
    }

    /**
     * An object containing the Other optional members
     *
     * @return foreignMembers
     */
    public final Map<String, Object> getForeignMembers() {
        return foreignMembers;
    }

    public Geometry(BoundingBox bbox, Map<String, Object> foreignMembers) {
        this.bbox = bbox;
        if (null == foreignMembers) {
            this.foreignMembers = null;
        } else {
            // Copying into a new HashMap before wrapping means later changes to the caller's map
            // do not show up in this geometry.
            this.foreignMembers = Collections.unmodifiableMap(new HashMap<>(foreignMembers));
        }
    }

    /**
     * The type of geometry.
     *
     * @return type
     */
    @JsonProperty("type")
    public abstract GeometryType getType();

    /**
     * Gets the {@link Geometry} object represented by the GeoJSON string.
     *
     * @param reader the JSON to parse.
     * @return the object represented by the passed in JSON.
     * @throws IOException If the JSON isn't valid.
     *
     */
    public static Geometry fromJson(JsonReader2 reader) throws IOException {
        return reader.readObject(readerToUse -> {
            // Reading ahead to find "type" consumes tokens, so the scan runs on a buffered
            // duplicate that can be rewound instead of on the caller's reader.
            JsonReader2 readerDuplicate = readerToUse.bufferObject();
            String discriminatorValue = null;
            // Steps past the START_OBJECT token so that the loop begins at the first field name.
            readerDuplicate.nextToken();
            while (readerDuplicate.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = readerDuplicate.getFieldName();
                readerDuplicate.nextToken();
                if ("type".equals(fieldName)) {
                    discriminatorValue = readerDuplicate.getString();
                    break;
                } else {
                    // Skips a nested value such as a coordinates array that comes before "type",
                    // so that the next token read is the next field name.
                    readerDuplicate.skipChildren();
                }
            }
            if (discriminatorValue != null) {
                // Rewinds to the start of the object so the subtype parser sees every field,
                // "type" included. With no "type" field the value stays null, no branch matches,
                // and the exception below reports 'null'.
                readerDuplicate = readerDuplicate.reset();
            }
            if ("Point".equals(discriminatorValue)) {
                return Point.fromJson(readerDuplicate);
            } else if ("MultiPoint".equals(discriminatorValue)) {
                return MultiPoint.fromJson(readerDuplicate);
            } else if ("Polygon".equals(discriminatorValue)) {
                return Polygon.fromJson(readerDuplicate);
            } else if ("MultiPolygon".equals(discriminatorValue)) {
                return MultiPolygon.fromJson(readerDuplicate);
            } else if ("LineString".equals(discriminatorValue)) {
                return LineString.fromJson(readerDuplicate);
            } else if ("MultiLineString".equals(discriminatorValue)) {
                return MultiLineString.fromJson(readerDuplicate);
            } else if ("GeometryCollection".equals(discriminatorValue)) {
                return GeometryCollection.fromJson(readerDuplicate);
            }
            throw new IllegalStateException("Discriminator field 'type' didn't match one of the expected values 'Point', 'MultiPoint', 'Polygon', "
                + "'MultiPolygon', 'LineString', 'MultiLineString', or 'GeometryCollection'. It was: '"
                + discriminatorValue
                + "'.");

        });
    }

    public JsonWriter2 writeForeignMembers(JsonWriter2 jsonWriter) throws IOException {
        // When the map is null or empty nothing is written. Otherwise each entry becomes a field
        // named by the key's string form, with an untyped value.
        if (!Strings.isNullOrEmpty(foreignMembers)) {
            for (Map.Entry<String, Object> entry : foreignMembers.entrySet()) {
                jsonWriter.writeUntypedField(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
        return jsonWriter;
    }

    @Override
    public JsonWriter2 writeGeoJson(JsonWriter2 output) throws IOException {
        // Writes bbox first. The foreign members go into the same object, and writeEndObject
        // closes it and gives the writer back for chaining.
        output.writeStartObject().writeJsonField("bbox", getBbox());

        Map<String, Object> foreignMembers = getForeignMembers();

        if (!Strings.isNullOrEmpty(foreignMembers)) {
            for (Map.Entry<String, Object> entry : foreignMembers.entrySet()) {
                output.writeUntypedField(String.valueOf(entry.getKey()), entry.getValue());
            }
        }

        return output.writeEndObject();
    }

    @Override
    public boolean equals(Object o) {
        // A null argument fails this check, so it returns false before any field is read.
        if (!(o instanceof Geometry)) {
            return false;
        }

        if (this == o) {
            return true;
        }

        Geometry geometry = (Geometry) o;
        // The concrete subtype and its type are not compared, only these two fields, and hashCode
        // below hashes the same two so that equal objects get equal hashes.
        return Objects.equals(bbox, geometry.bbox) && Objects.equals(foreignMembers, geometry.foreignMembers);
    }

    @Override
    public int hashCode() {
        return Objects.hash(bbox, foreignMembers);
    }
}
