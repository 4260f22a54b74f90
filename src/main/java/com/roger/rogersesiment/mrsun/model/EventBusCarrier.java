/*
 * Event object whose only content is a settable eventType string; it carries no other payload.
 */
package com.roger.rogersesiment.mrsun.model;

/** EventBus 事件 */
public class EventBusCarrier {
    private String eventType;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
