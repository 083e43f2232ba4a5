package com.obrevo.guogege.sdk.domain.mine.message;

import com.obrevo.guogege.sdk.domain.BaseDomain;

public class SumItem extends BaseDomain {


}
