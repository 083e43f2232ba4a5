package com.obrevo.guogege.sdk.domain.response;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 服务器返回的公共部分：status 为 1 表示成功，errorCode 1 表示未登录，7 表示手机号已注册
 */
public class BaseResponse extends BaseDomain {

    private int status;
    private String msg;
    private String errorCode;
    private boolean hasNextPage;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * A missing or non-numeric code reads as 0.
     */
    public long getLongErrorCode() {
        try {
            return errorCode == null ? 0 : Long.parseLong(errorCode.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}
