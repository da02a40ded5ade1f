/*
 * Signs UTF-8 text with SHA1withRSA, using a Base64 PKCS#8 RSA private key, and returns the
 * signature as Base64. Any exception along the way, such as a malformed key or unsupported
 * algorithm, is printed and the method returns null.
 */
package com.raldenex.alipay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * RSA签名类
 */
public class RsaSigner {

    public static String sign(String content, String privateKey) {
        try {
            // Base64.decode returns null for key text that is not valid Base64. The resulting
            // failure lands in the catch below.
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec( Base64.decode(privateKey));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(priKey);
            signature.update( content.getBytes("UTF-8"));
            byte[] signed = signature.sign();
            return Base64.encode(signed);
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
