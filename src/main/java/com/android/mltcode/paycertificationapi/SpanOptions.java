/*
 * Holds the settings for creating a span: a required kind, plus an optional start time,
 * attributes, events and context. The attribute map and event list start as null and are created
 * on the first add, so their getters return null until something is added. The adders and setters
 * return this, so calls can be chained.
 */
package com.android.mltcode.paycertificationapi;

import com.azure.core.util.tracing.SpanKind;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class SpanOptions {

    /**
     * The kind of the span. See {@link SpanKind} for more information about the kind.
     */
    public final SpanKind kind;

    /**
     * The start time of the span.
     */
    public Instant startTime;

    /**
     * The attributes to be set at the creation time.
     */
    public Map<String, Object> attributes;

    /**
     * Events to add at the creation time.
     */
    public List<SpanEvent> events;

    /**
     * The context to use to create this span.
     */
    public ChainedMap context;

    public SpanOptions(SpanKind kind) {
        // A null kind throws NullPointerException here, before any field is assigned.
        Objects.requireNonNull(kind, "'kind' cannot be null.");
        this.kind = kind;
        // events is not set here and stays at its default null.
        this.attributes = null;
        this.startTime = null;
        this.context = null;
    }

    public SpanOptions addAttribute(String key, Object value) {
        if (this.attributes == null) {
            this.attributes = new HashMap<String, Object>();
        }
        // HashMap keeps one value per key, so adding "a" twice leaves only the second value.
        this.attributes.put(key, value);
        return this;
    }

    public SpanOptions addEvent(SpanEvent sampleSpanEvent) {
        if (this.events == null) {
            this.events = new ArrayList<SpanEvent>();
        }
        // The list keeps insertion order and also keeps duplicates.
        this.events.add(sampleSpanEvent);

        return this;
    }

    public SpanOptions setContext(ChainedMap context) {
        this.context = context;
        return this;
    }

    public SpanKind getKind() {
        return kind;
    }

    public Instant getStartTime() {
        return startTime;
    }

    public Map<String, Object> getAttributes() {
        // Returns the field itself, so changes a caller makes to this map change these options.
        return attributes;
    }

    public SpanOptions setStartTime(Instant startTime) {
        this.startTime = startTime;
        return this;
    }

    public ChainedMap getContext() {
        return context;
    }

    public List<SpanEvent> getEvents() {
        return events;
    }
}
