package com.android.mltcode.paycertificationapi;

import com.garmin.fit.Event;
import com.garmin.fit.EventType;

/**
 * Contain the interface to get the EventMessage payload values
 */
public interface EventMessageAccessor {
    /**
     * Getters and setters come in pairs. messageIndex is a boxed Short, so it can hold null.
     */
    void setTimestamp(FitTimestamp timestamp);

    Event getEvent();

    void setEvent(Event event);

    Short getMessageIndex();

    void setMessageIndex(Short messageIndex);

    EventType getEventType();

    FitTimestamp getTimestamp();

    void setEventType(EventType eventType);
}
