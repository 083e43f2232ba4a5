/*
 * Empty BaseDomain subclass; it declares no fields or methods of its own.
 */
package com.obrevo.guogege.sdk.domain.grouppurchase.category;

import com.obrevo.guogege.sdk.domain.BaseDomain;

public class CateListReqeust extends BaseDomain {


}
