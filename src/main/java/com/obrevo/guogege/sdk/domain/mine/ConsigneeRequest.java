package com.obrevo.guogege.sdk.domain.mine;

import com.obrevo.guogege.sdk.domain.BaseDomain;

public class ConsigneeRequest extends BaseDomain {


}
