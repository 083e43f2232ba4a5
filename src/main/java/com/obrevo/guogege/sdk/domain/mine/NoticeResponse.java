package com.obrevo.guogege.sdk.domain.mine;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

public class NoticeResponse extends BaseResponse {


}
