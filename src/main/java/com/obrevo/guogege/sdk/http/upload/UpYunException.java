package com.obrevo.guogege.sdk.http.upload;

/**
 * 又拍云上传失败（policy 参数不全、上传被拒绝或网络错误）
 */
public class UpYunException extends Exception {

    public UpYunException(String message) {
        super(message);
    }
}
