/*
 * Empty BaseDomain subclass; it declares no fields or methods of its own.
 */
package com.obrevo.guogege.sdk.domain.grouppurchase.cart;

import com.obrevo.guogege.sdk.domain.BaseDomain;

public class FetchCartOut extends BaseDomain {


}
