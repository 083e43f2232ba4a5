package com.obrevo.guogege.sdk.http.upload;

import android.util.Base64;

import com.alibaba.fastjson.JSON;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 又拍云表单上传的 policy 和签名
 */
public class UpYunUtils {

    /**
     * policy = Base64(JSON{bucket, save-key, expiration, 附加参数})
     *
     * @param saveKey    保存路径
     * @param expiration 过期时间（秒）
     * @param bucket     空间名
     * @param options    附加参数，可为 null（如 x-gmkerl-rotate）
     */
    public static String makePolicy(String saveKey, long expiration, String bucket,
                                    HashMap<String, Object> options) throws UpYunException {
        if (saveKey == null || saveKey.length() == 0 || bucket == null || bucket.length() == 0) {
            throw new UpYunException("save-key or bucket is empty");
        }
        Map<String, Object> policy = new LinkedHashMap<String, Object>();
        policy.put("bucket", bucket);
        policy.put("save-key", saveKey);
        policy.put("expiration", expiration);
        if (options != null) {
            policy.putAll(options);
        }
        return Base64.encodeToString(JSON.toJSONString(policy).getBytes(), Base64.NO_WRAP);
    }

    /**
     * 签名 = MD5(policy + "&" + 表单密钥)，小写十六进制
     */
    public static String signature(String source) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest(source.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
