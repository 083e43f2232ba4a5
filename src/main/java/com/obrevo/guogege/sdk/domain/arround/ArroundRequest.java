/*
 * Empty BaseDomain subclass; it declares no fields or methods of its own.
 */
package com.obrevo.guogege.sdk.domain.arround;

import com.obrevo.guogege.sdk.domain.BaseDomain;

public class ArroundRequest extends BaseDomain {


}
