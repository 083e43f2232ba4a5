/*
 * Carries no data; its type alone is the message to subscribers.
 */
package com.obrevo.guogege.event;

public class SumShopCartEvent {

    public SumShopCartEvent() {}

}
