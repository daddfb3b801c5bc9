/*
 * Builds JsonReader2 instances over Jackson parsers, all created from one shared JsonFactory. The
 * byte and string entry points reject a null source, create a parser, apply configureParser, and
 * hand the parser, the source, a true flag and the options to JsonReaderImpl. createReader instead
 * wraps a parser the caller already has, passing no source, false and no options.
 */
package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.json.JsonReadFeature;

import java.io.IOException;
import java.util.Objects;

public final class JsonReaders {

    public static final JsonFactory FACTORY = JsonFactory.builder().build();

    public static JsonParser configureParser(JsonParser parser, JsonOptions options) {
        // A null options object turns on non-numeric values such as NaN; otherwise the option's
        // own setting decides.
        var nonNumericEnabled = options == null || options.allowNonNumericNumbers();

        return parser.configure(JsonReadFeature.ALLOW_NON_NUMERIC_NUMBERS.mappedFeature(),
            nonNumericEnabled);
    }

    public static JsonReader2 createReader(JsonParser parser) {
        // The parser is used exactly as given; configureParser is not applied on this path.
        var jsonReader = new JsonReaderImpl(parser, null, null, false, null);

        return jsonReader;
    }

    public static JsonReader2 createBytesReader(byte[] source, JsonOptions options) throws IOException {
        Objects.requireNonNull(source, "JSON source cannot be null when creating a JsonReader.");

        return new JsonReaderImpl(configureParser(FACTORY.createParser(source), options), source,
            null, true, options);
    }

    public static JsonReader2 createStringReader(String source, JsonOptions options) throws IOException {
        Objects.requireNonNull(source, "JSON source cannot be null when creating a JsonReader.");

        return new JsonReaderImpl(configureParser(FACTORY.createParser(source), options), null,
            source, true, options);
    }
}
