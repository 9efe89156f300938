/*
 * Encrypts request bytes with an RSA public key taken from a system property or a built-in
 * default. The input is split into blocks that fit PKCS#1 v1.5 padding, and the joined ciphertext
 * is Base64-encoded. The employee and enterprise entry points both delegate to encrypt with the
 * same key.
 */
package cn.cytaria.framework.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 加密请求数据：公钥加密（RSA/ECB/PKCS1Padding，按密钥长度 - 11 字节分段，密文拼接后 Base64 NO_WRAP）。
 * 公钥由设置给出：系统属性 {@value #PROP_PUBLIC_KEY}（X.509 DER 的 Base64），缺省为下面提交的
 * 1024 位测试公钥；配对的私钥只在后端。
 */
public class RSAHelper {
    public static final String PROP_PUBLIC_KEY = "app.rsa.publicKey";
    public static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private static final String DEFAULT_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCsqNGYLTJql0BwqSU8+zoU3C583NJeUREYZ/3kFhIIpU414lUC2XLudfkNHEO6S9tYJdM6QXkcP3bCRl1f1Voie1jtXjr6ObnEyRSDmwo/FlGGVfd28+iSdc70/F8sL+h7Unpr0sGSZZt/ENe10iHmfvqiYo41feyft0Tn7+h1XwIDAQAB";

    /**
     * 公钥（Base64 的 X.509 DER）。
     */
    public static String getPublicKey() {
        // The property is read on every call, so setting it later takes effect at the next
        // encryption.
        return System.getProperty(PROP_PUBLIC_KEY, DEFAULT_PUBLIC_KEY);
    }

    /**
     * 求职者端接口数据加密
     */
    public static String rsaEmp(byte[] data) throws Exception {
        return encrypt(data, getPublicKey());
    }

    /**
     * 企业端接口数据加密
     */
    public static String rsaEnt(byte[] data) throws Exception {
        return encrypt(data, getPublicKey());
    }

    private static String encrypt(byte[] data, String publicKey) throws Exception {
        byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        // PKCS#1 v1.5 padding takes 11 bytes, so a 1024-bit key gives 128 - 11 = 117 bytes per
        // block. For example, 300 bytes of data become blocks of 117, 117 and 66 bytes, each
        // encrypting to 128 bytes, 384 in all.
        int blockSize = (((RSAPublicKey) key).getModulus().bitLength() + 7) / 8 - 11;
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += blockSize) {
            // Each doFinal pads and encrypts one block on its own and resets the cipher. The
            // receiver must therefore split the ciphertext into modulus-size pieces.
            out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
