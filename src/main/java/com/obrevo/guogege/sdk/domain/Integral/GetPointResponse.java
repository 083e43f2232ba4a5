package com.obrevo.guogege.sdk.domain.Integral;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

// result中没有数据
public class GetPointResponse extends BaseResponse {

}
