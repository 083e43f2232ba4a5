package com.obrevo.guogege.sdk.domain.property.booking;

import com.obrevo.guogege.sdk.domain.BaseDomain;

public class MyBookingRequest extends BaseDomain {


}
