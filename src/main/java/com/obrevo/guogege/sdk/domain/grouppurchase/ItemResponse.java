/*
 * Empty BaseResponse subclass; it declares no fields or methods of its own.
 */
package com.obrevo.guogege.sdk.domain.grouppurchase;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

public class ItemResponse extends BaseResponse {


}
