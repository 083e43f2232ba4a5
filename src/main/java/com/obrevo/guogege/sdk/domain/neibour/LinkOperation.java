package com.obrevo.guogege.sdk.domain.neibour;

import com.obrevo.guogege.sdk.domain.BaseDomain;

public class LinkOperation extends BaseDomain {


}
