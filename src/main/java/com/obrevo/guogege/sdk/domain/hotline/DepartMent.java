/*
 * Empty BaseDomain subclass; it declares no fields or methods of its own.
 */
package com.obrevo.guogege.sdk.domain.hotline;

import com.obrevo.guogege.sdk.domain.BaseDomain;

public class DepartMent extends BaseDomain {


}
