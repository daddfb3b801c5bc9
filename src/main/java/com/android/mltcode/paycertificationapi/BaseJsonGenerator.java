package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.StreamWriteCapability;
import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.core.io.CharacterEscapes;
import com.fasterxml.jackson.core.util.DefaultPrettyPrinter;

import java.io.IOException;

/**
 * Base for JSON generators: keeps the escaping settings, the root value
 * separator and the quoting of field names in step with the generator features.
 */
public abstract class BaseJsonGenerator extends BaseGenerator {
    /*
    /**********************************************************************
    /* Constants
    /**********************************************************************
     */

    public final static int[] ESCAPE_CODES = EscapeTables.asciiEscapeCodes();

    /**
     * Every instance returns this same shared capability set from l00la.
     */
    public final static CapabilityHolder<StreamWriteCapability> CAPABILITIES = JsonGenerator.oO;

    /**
     * Escape codes for the ASCII range; replaced when custom character
     * escapes are set.
     */
    public int[] escapeCodes = ESCAPE_CODES;

    /*
    /**********************************************************************
    /* Configuration
    /**********************************************************************
     */

    public Separator rootValueSeparator = DefaultPrettyPrinter.DEFAULT_ROOT_VALUE_SEPARATOR;

    public final IOContext ioContext;

    /**
     * Custom character escapes in use; null when none are set.
     */
    public CharacterEscapes characterEscapes;

    /**
     * Highest character code that is written unescaped; set to 127 when
     * {@code JsonGenerator.Feature.ESCAPE_NON_ASCII} is enabled and never negative.
     */
    public int highestEscapedChar;

    /**
     * True when {@code JsonGenerator.Feature.QUOTE_FIELD_NAMES} is disabled.
     */
    public boolean unquotedFieldNames;

    /*
    /**********************************************************************
    /* Life-cycle
    /**********************************************************************
     */

    public BaseJsonGenerator(IOContext ioCtxt,
                             int features, GeneratorContext ctxt)
    {
        super(features, ctxt);
        ioContext = ioCtxt;
        // When ESCAPE_NON_ASCII is off, highestEscapedChar keeps its default of 0.
        if (JsonGenerator.Feature.ESCAPE_NON_ASCII.enabledIn(features)) {
            highestEscapedChar = 0x7F;
        }
        // The flag is the inverse of QUOTE_FIELD_NAMES, so enabling quoting means
        // unquotedFieldNames is false.
        unquotedFieldNames = !JsonGenerator.Feature.QUOTE_FIELD_NAMES.enabledIn(features);
    }

    /*
    /**********************************************************************
    /* Versioned, accessors
    /**********************************************************************
     */

    @Override
    public Version version() {
        return VersionUtil.OO(getClass());
    }

    @Override
    public void checkFeatureChanges(int features, int mask) {
        super.checkFeatureChanges(features, mask);
        // Re-read after the base class applies the new mask, so the flag stays in step with
        // QUOTE_FIELD_NAMES whichever way it changed.
        unquotedFieldNames = !JsonGenerator.Feature.QUOTE_FIELD_NAMES.enabledIn(features);
    }

    /*
    /**********************************************************************
    /* Overrides of standard methods from JsonGenerator
    /**********************************************************************
     */

    @Override
    public JsonGenerator LL0(Separator sep) {
        rootValueSeparator = sep;
        return this;
    }

    /*
    /**********************************************************************
    /* Custom config
    /**********************************************************************
     */

    @Override
    public CharacterEscapes LLoa0Lo0l() { return characterEscapes; }

    @Override
    public JsonGenerator loo(CharacterEscapes esc) {
        characterEscapes = esc;
        // Passing null restores the shared ASCII table.
        if (esc == null) { // revert to standard escapes
            escapeCodes = ESCAPE_CODES;
        } else {
            // The table is taken from the escapes object as returned.
            escapeCodes = esc.getEscapeCodesForAscii();
        }
        return this;
    }

    @Override
    public JsonGenerator aal0aoa(int ecc) {
        // Values of zero or below are stored as 0. For example, -5 becomes 0 and 200 stays 200.
        highestEscapedChar = (ecc <= 0) ? 0 : ecc;
        return this;
    }

    @Override
    public int Oa() {
        return highestEscapedChar;
    }

    // Keeps unquotedFieldNames in step with QUOTE_FIELD_NAMES
    @Override
    public JsonGenerator l0o0loLL(JsonGenerator.Feature f) {
        super.l0o0loLL(f);
        // Only QUOTE_FIELD_NAMES touches the flag; here field names become quoted. Other features
        // leave it unchanged.
        if (f == JsonGenerator.Feature.QUOTE_FIELD_NAMES) {
            unquotedFieldNames = false;
        }
        return this;
    }

    @Override
    public JsonGenerator o0OalLa(JsonGenerator.Feature f) {
        super.o0OalLa(f);
        // The counterpart of the case above: field names become unquoted.
        if (f == JsonGenerator.Feature.QUOTE_FIELD_NAMES) {
            unquotedFieldNames = true;
        }
        return this;
    }

    @Override
    public CapabilityHolder<StreamWriteCapability> l00la() {
        return CAPABILITIES;
    }

    /*
    /**********************************************************************
    /* Internal support methods, entities
    /**********************************************************************
     */

    /**
     * Writes, through the pretty printer, the separator that belongs to the
     * given write status; status 5 reports a missing field name.
     */
    public void writePrettySeparator(String typeMsg, int status) throws IOException {
        // Status 0 opens array or object content, 1 separates array values, 2 separates a field
        // name from its value, and 3 separates root values. Status 4 and any unlisted value go to
        // the default branch.
        switch (status) {
            case 0:
                // With status 0 outside both an array and an object, nothing is written.
                if (writeContext.inArray()) {
                    oa.beforeArrayValues(this);
                } else if (writeContext.inObject()) {
                    oa.beforeObjectEntries(this);
                }
                break;
            case 2:
                oa.writeObjectFieldValueSeparator(this);
                break;
            case 1:
                oa.writeArrayValueSeparator(this);
                break;
            case 3:
                oa.writeRootValueSeparator(this);
                break;
            case 5:
                reportMissingFieldName(typeMsg);
                break;
            default:
                aLaOoLoao();
        }
    }

    public void reportMissingFieldName(String typeMsg) throws IOException {
        // Builds a message such as "Can not write a number, expecting field name (context: ...)",
        // with the context taken from the current write context.
        Ol(String.format("Can not %s, expecting field name (context: %s)",
                typeMsg, writeContext.typeDesc()));
    }
}
