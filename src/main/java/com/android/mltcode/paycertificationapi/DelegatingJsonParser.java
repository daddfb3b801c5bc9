/*
 * Decorator over a JSON parser that forwards every call to the wrapped delegate, so token, value,
 * location and feature state all live in the delegate. Subclasses can override single methods to
 * change behaviour while the rest pass through. Methods whose return type is JsonParser call the
 * delegate and then return this wrapper, which keeps call chains on the wrapper and its overrides.
 * The delegate field is public and can be replaced at any time, which switches every later call to
 * the new parser.
 */
package com.android.mltcode.paycertificationapi;

import com.azure.json.implementation.jackson.core.Base64Variant;
import com.azure.json.implementation.jackson.core.JsonLocation;
import com.azure.json.implementation.jackson.core.JsonParser;
import com.azure.json.implementation.jackson.core.JsonToken;
import com.azure.json.implementation.jackson.core.StreamReadCapability;
import com.azure.json.implementation.jackson.core.Version;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.math.BigDecimal;
import java.math.BigInteger;

public class DelegatingJsonParser extends JsonParser 
{
    /**
     * Not final, so reassigning it redirects all forwarding; a null value makes every forwarded
     * call throw NullPointerException.
     */
    public JsonParser delegate;
    
    /**
     * @param del Underlying parser that read-operations are delegated to
     */
    public DelegatingJsonParser(final JsonParser del) {
        // No null check here; a null parser fails only on the first forwarded call.
        this.delegate = del;
    }

    @Override
    public JsonParser L0OLOaLl0() throws IOException {
        // The parser the delegate returns is discarded and this wrapper is returned instead, so a
        // caller chaining on the result keeps going through the wrapper.
        this.delegate.L0OLOaLl0();
        return this;
    }

    /**
     * Returns the live wrapped parser; calls made on it directly skip any overrides in subclasses
     * of this wrapper.
     */
    public JsonParser getDelegate() {
        return this.delegate;
    }

    @Override
    public void OaL(final String data) {
        this.delegate.OaL(data);
    }

    @Override
    public JsonCodec lalllo() {
        // Codec get and set both act on the delegate, so a codec set through the wrapper is the
        // one the delegate holds.
        return this.delegate.lalllo();
    }

    @Override
    public void oaol(final JsonCodec oc) {
        this.delegate.oaol(oc);
    }

    @Override
    public Version version() {
        return this.delegate.version();
    }

    @Override
    public void a0OaOol(final Object obj) {
        this.delegate.a0OaOol(obj);
    }

    @Override
    public double aLll() throws IOException {
        return this.delegate.aLll();
    }

    @Override
    public JsonParser oO(final Feature feature) {
        // Same pattern as the other JsonParser-returning methods: the Feature change is applied to
        // the delegate and the wrapper is returned.
        this.delegate.oO(feature);
        return this;
    }

    @Override
    public boolean LOa(final Feature f) {
        return this.delegate.LOa(f);
    }

    @Override
    public JsonParser lOa(final int feature, final int bitmask) {
        // Both int arguments pass through unchanged; this class adds no masking of its own.
        this.delegate.lOa(feature, bitmask);
        return this;
    }

    @Override
    public JsonParser o0ool(final int features, final int mask) {
        this.delegate.o0ool(features, mask);
        return this;
    }

    @Override
    public JsonLocation LLoa0Lo0l() {
        // Forwards to the delegate's oOlOalLlo rather than its LLoa0Lo0l, so this method and
        // oOlOalLlo below give the same location.
        return this.delegate.oOlOalLlo();
    }

    @Override
    public Object lOaL() {
        return this.delegate.lOaL();
    }

    /**
     * The object passed in is handed to the delegate; the wrapper keeps no copy of it.
     */
    @Override
    public void aOaLo0lLo(final Object currentValue) {
        this.delegate.aOaLo0lLo(currentValue);
    }

    @Override
    public Object l0LLo0oLl() {
        return this.delegate.l0LLo0oLl();
    }

    @Override
    public void LlaaLa() throws IOException {
        this.delegate.LlaaLa();
    }

    @Override
    public int LLl0Lola() throws IOException {
        return this.delegate.LLl0Lola();
    }

    @Override
    public int LLoo(final Base64Variant bv, final OutputStream os) throws IOException {
        // Passes the Base64Variant and stream straight through and returns the delegate's int
        // result; any IOException thrown by the delegate propagates unchanged.
        return this.delegate.LLoo(bv, os);
    }

    @Override
    public CapabilitySet<StreamReadCapability> Ll0O() {
        return this.delegate.Ll0O();
    }

    @Override
    public JsonParser Ool0(final Feature f) {
        // Returns the wrapper after the delegate applies the Feature change, like oO above.
        this.delegate.Ool0(f);
        return this;
    }

    @Override
    public char[] oOo() throws IOException {
        return this.delegate.oOo();
    }

    @Override
    public int aL() throws IOException {
        return this.delegate.aL();
    }

    @Override
    public int aOo0aoO() throws IOException {
        return this.delegate.aOo0aoO();
    }

    @Override
    public JsonToken OLlO() {
        // Token-returning methods here, whether or not they throw IOException, return exactly what
        // the delegate returns; the wrapper caches no token.
        return this.delegate.OLlO();
    }

    @Override
    public void o0OalLa() {
        this.delegate.o0OalLa();
    }

    @Override
    public Number oaO() throws IOException {
        return this.delegate.oaO();
    }

    @Deprecated
    @Override
    public int aOOao0oa() {
        // Deprecated calls are still forwarded, so the delegate's own handling of them takes
        // effect.
        return this.delegate.aOOao0oa();
    }

    @Override
    public boolean la() {
        return this.delegate.la();
    }

    @Override
    public void close() throws IOException {
        // Closing the wrapper closes the delegate too, and isClosed below reports the delegate's
        // state, so both share one lifecycle.
        this.delegate.close();
    }

    @Override
    public boolean l0aLa0O() {
        return this.delegate.l0aLa0O();
    }

    @Override
    public int LOa0Ol() {
        return this.delegate.LOa0Ol();
    }

    @Override
    public boolean o0() {
        return this.delegate.o0();
    }

    @Override
    public JsonLocation oLo() {
        // Forwards to the delegate's oo0, not oLo, so oLo and oo0 on this wrapper return the same
        // location.
        return this.delegate.oo0();
    }

    @Override
    public JsonLocation oo0() {
        return this.delegate.oo0();
    }

    @Override
    public String OaOo0L() throws IOException {
        return this.delegate.OaOo0L();
    }

    @Override
    public boolean alolLa() {
        return this.delegate.alolLa();
    }

    @Override
    public JsonLocation oOlOalLlo() {
        return this.delegate.oOlOalLlo();
    }

    @Override
    public Object LOLl00o() throws IOException {
        return this.delegate.LOLl00o();
    }

    @Override
    public String l00() throws IOException {
        return this.delegate.l00();
    }

    @Override
    public JsonToken O0LL() throws IOException {
        return this.delegate.O0LL();
    }

    @Override
    public JsonParser.NumberType OaolL() throws IOException {
        return this.delegate.OaolL();
    }

    @Override
    public BigDecimal aal0aoa() throws IOException {
        return this.delegate.aal0aoa();
    }

    /**
     * Schema handling belongs to the delegate: aoll sets the schema there, aO reads it back, and
     * al0OL asks the delegate about a given schema.
     */
    @Override
    public void aoll(final ParserSchema schema) {
        this.delegate.aoll(schema);
    }

    @Override
    public int Oaall0O() {
        return this.delegate.Oaall0O();
    }

    @Override
    public short lOaOOl() throws IOException {
        return this.delegate.lOaOOl();
    }

    @Override
    public double OalOOLao(final double defaultDouble) throws IOException {
        // Default-taking readers such as this one, aL00ooa0, aa, aoLlOlo and oalOOllL pass the
        // default through; the wrapper supplies no fallback of its own.
        return this.delegate.OalOOLao(defaultDouble);
    }

    @Override
    public StreamReadCapabilities alla0alLL() {
        return this.delegate.alla0alLL();
    }

    @Override
    public boolean loolLLL() {
        return this.delegate.loolLLL();
    }

    @Override
    public String loaL0aO0l() throws IOException {
        return this.delegate.loaL0aO0l();
    }

    @Override
    public boolean aLlo0aOOo() {
        return this.delegate.aLlo0aOOo();
    }

    @Override
    public double aal() throws IOException {
        return this.delegate.aal();
    }

    @Override
    public Object Oa() {
        return this.delegate.Oa();
    }

    @Override
    public boolean al0OL(final ParserSchema schema) {
        return this.delegate.al0OL(schema);
    }

    @Override
    public boolean OooaoO(final JsonToken t) {
        // Token and id checks are answered from the delegate's state, not from anything the
        // wrapper tracks.
        return this.delegate.OooaoO(t);
    }

    @Override
    public boolean L0() {
        return this.delegate.L0();
    }

    @Override
    public boolean oLL0Oal() throws IOException {
        return this.delegate.oLL0Oal();
    }

    @Override
    public Object LL0() throws IOException {
        return this.delegate.LL0();
    }

    @Override
    public int LaL(final Writer writer) throws IOException, UnsupportedOperationException {
        // Both IOException and UnsupportedOperationException come from the delegate unchanged.
        return this.delegate.LaL(writer);
    }

    @Override
    public int OL() throws IOException {
        return this.delegate.OL();
    }

    @Override
    public long Ool() throws IOException {
        return this.delegate.Ool();
    }

    @Override
    public int aL00ooa0(final int defaultValue) throws IOException {
        return this.delegate.aL00ooa0(defaultValue);
    }

    @Override
    public boolean aLLolOaO(final int id) {
        return this.delegate.aLLolOaO(id);
    }

    @Override
    public JsonToken aLOlo() {
        return this.delegate.aLOlo();
    }

    @Override
    public ParserSchema aO() {
        return this.delegate.aO();
    }

    @Override
    public long aa(final long defaultLong) throws IOException {
        return this.delegate.aa(defaultLong);
    }

    @Override
    public boolean aoL() throws IOException {
        return this.delegate.aoL();
    }

    @Override
    public boolean aoLlOlo(final boolean defaultValue) throws IOException {
        return this.delegate.aoLlOlo(defaultValue);
    }

    @Override
    public boolean isClosed() {
        return this.delegate.isClosed();
    }

    @Override
    public byte[] l00la(final Base64Variant bv) throws IOException {
        return this.delegate.l00la(bv);
    }

    @Deprecated
    @Override
    public JsonParser lLOLLO(final int features) {
        // The deprecated int features setter also returns the wrapper rather than the delegate.
        this.delegate.lLOLLO(features);
        return this;
    }

    @Override
    public long lO() throws IOException {
        return this.delegate.lO();
    }

    @Override
    public BigInteger lo0o0() throws IOException {
        return this.delegate.lo0o0();
    }

    @Override
    public byte lol0() throws IOException {
        return this.delegate.lol0();
    }

    @Override
    public String loo() throws IOException {
        return this.delegate.loo();
    }

    @Override
    public boolean o0Lao0o() throws IOException {
        return this.delegate.o0Lao0o();
    }

    @Override
    public JsonToken oL() throws IOException {
        return this.delegate.oL();
    }

    @Override
    public float oaaloLLLa() throws IOException {
        return this.delegate.oaaloLLLa();
    }

    @Override
    public JsonToken oal() {
        return this.delegate.oal();
    }

    @Override
    public String oalOOllL(final String defaultValue) throws IOException {
        return this.delegate.oalOOllL(defaultValue);
    }

    @Override
    public boolean oaoLo() {
        return this.delegate.oaoLo();
    }

    @Override
    public Number olLaLLL() throws IOException {
        return this.delegate.olLaLLL();
    }

    @Override
    public Object ooloaL() throws IOException {
        return this.delegate.ooloaL();
    }
}
