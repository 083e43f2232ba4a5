package com.obrevo.guogege.sdk.domain.response;

/**
 * Root of the replies read through ApiServer (Gson): the same envelope as BaseResponse.
 */
public class ResponseRoot {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
