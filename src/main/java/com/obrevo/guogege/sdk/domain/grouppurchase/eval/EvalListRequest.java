/*
 * Empty BaseDomain subclass; it declares no fields or methods of its own.
 */
package com.obrevo.guogege.sdk.domain.grouppurchase.eval;

import com.obrevo.guogege.sdk.domain.BaseDomain;

public class EvalListRequest extends BaseDomain {


}
