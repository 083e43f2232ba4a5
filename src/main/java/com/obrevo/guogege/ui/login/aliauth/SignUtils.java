/*
 * Signs text with an RSA private key supplied as a base64 PKCS8 string and returns the signature
 * as base64.
 */
package com.obrevo.guogege.ui.login.aliauth;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * RSA 签名 (SHA1withRSA), 私钥为 base64 的 PKCS8
 */
public class SignUtils {

    private static final String ALGORITHM = "RSA";

    private static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    private static final String DEFAULT_CHARSET = "UTF-8";

    /**
     * @return base64 签名, 私钥无效时为 null
     */
    public static String sign(String content, String privateKey) {
        try {
            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance(ALGORITHM).generatePrivate(spec);
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initSign(key);
            signature.update(content.getBytes(DEFAULT_CHARSET));
            // NO_WRAP keeps the encoded signature on one line, with no line breaks inserted.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, such as an undecodable key or an unavailable algorithm, is printed and
            // the method falls through to return null.
            e.printStackTrace();
        }
        return null;
    }
}
