package com.obrevo.guogege.sdk.domain.request;

import com.obrevo.guogege.sdk.domain.BaseDomain;

public class CategoryRequest extends BaseDomain {


}
