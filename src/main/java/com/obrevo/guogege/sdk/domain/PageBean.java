/*
 * Empty BaseDomain subclass; it declares no fields or methods of its own.
 */
package com.obrevo.guogege.sdk.domain;

public class PageBean extends BaseDomain {


}
