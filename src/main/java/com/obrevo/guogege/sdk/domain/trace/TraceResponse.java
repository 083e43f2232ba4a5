package com.obrevo.guogege.sdk.domain.trace;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

public class TraceResponse extends BaseResponse {


}
