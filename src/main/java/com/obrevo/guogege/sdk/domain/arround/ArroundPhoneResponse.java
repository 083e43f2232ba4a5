/*
 * Response holding a list of PhoneInfo entries in NOs, which stays null until setNOs is called.
 */
package com.obrevo.guogege.sdk.domain.arround;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

import java.util.List;

public class ArroundPhoneResponse extends BaseResponse {


    List<PhoneInfo> NOs;

    public List<PhoneInfo> getNOs() {
        return NOs;
    }

    public void setNOs(List<PhoneInfo> nOs) {
        NOs = nOs;
    }


}
