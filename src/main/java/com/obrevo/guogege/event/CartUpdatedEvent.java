/*
 * Carries no data; posting it only signals that the local cart changed.
 */
package com.obrevo.guogege.event;

public class CartUpdatedEvent {

    public CartUpdatedEvent() {
    }

}
