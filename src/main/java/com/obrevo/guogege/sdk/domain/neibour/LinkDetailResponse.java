package com.obrevo.guogege.sdk.domain.neibour;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

public class LinkDetailResponse extends BaseResponse {


}
