package com.obrevo.guogege.sdk.domain.pay;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

public class CourierResponse extends BaseResponse {


}
