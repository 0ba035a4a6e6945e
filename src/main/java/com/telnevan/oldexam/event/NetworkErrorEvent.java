/*
 * Carries a failure through the app: the Throwable, an event type string and, from the
 * three-argument constructor only, an event block; otherwise eventBlock stays null.
 */
package com.telnevan.oldexam.event;

public class NetworkErrorEvent {
    public Throwable throwable;
    public String eventType;
    public String eventBlock;

    public NetworkErrorEvent(Throwable throwable, String eventType) {
        this.throwable = throwable;
        this.eventType = eventType;
    }

    public NetworkErrorEvent(Throwable throwable, String eventType, String eventBlock) {
        this.throwable = throwable;
        this.eventType = eventType;
        this.eventBlock = eventBlock;
    }
}
