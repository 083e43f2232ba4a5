package com.obrevo.guogege.sdk.domain.category;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

public class CateResponse extends BaseResponse {


}
