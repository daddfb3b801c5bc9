/*
 * Getter and setter pairs for the timestamp, event, message index and event type of a FIT event
 * message, typed with the Garmin FIT SDK classes; the message index is a boxed Short.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.DateTime;
import com.garmin.fit.Event;
import com.garmin.fit.EventType;

/**
 * Contain the interface to get the EventMessage payload values
 */
public interface EventMessageAccessor {
    void setTimestamp(DateTime timestamp);

    Event getEvent();

    void setEvent(Event event);

    Short getMessageIndex();

    void setMessageIndex(Short messageIndex);

    EventType getEventType();

    DateTime getTimestamp();

    void setEventType(EventType eventType);
}
