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
 * 密钥对由设置给出，与后端共用：系统属性 {@value #PROP_PUBLIC_KEY} / {@value #PROP_PRIVATE_KEY}
 * （X.509 / PKCS#8 DER 的 Base64），缺省为下面提交的一对 1024 位测试密钥。
 */
public class RSAHelper {
    public static final String PROP_PUBLIC_KEY = "app.rsa.publicKey";
    public static final String PROP_PRIVATE_KEY = "app.rsa.privateKey";
    public static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private static final String DEFAULT_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCsqNGYLTJql0BwqSU8+zoU3C583NJeUREYZ/3kFhIIpU414lUC2XLudfkNHEO6S9tYJdM6QXkcP3bCRl1f1Voie1jtXjr6ObnEyRSDmwo/FlGGVfd28+iSdc70/F8sL+h7Unpr0sGSZZt/ENe10iHmfvqiYo41feyft0Tn7+h1XwIDAQAB";
    private static final String DEFAULT_PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAKyo0ZgtMmqXQHCpJTz7OhTcLnzc0l5RERhn/eQWEgilTjXiVQLZcu51+Q0cQ7pL21gl0zpBeRw/dsJGXV/VWiJ7WO1eOvo5ucTJFIObCj8WUYZV93bz6JJ1zvT8Xywv6HtSemvSwZJlm38Q17XSIeZ++qJijjV97J+3ROfv6HVfAgMBAAECgYEAl0x0Jkrs1BTohhDirdZkZiUvo4EJ41ZciauPA1EHyoW4zGUiI5YTLb05WfC7tMOGWW8D8xeunj9KvSFV74WRLhe0P/QVLYxE8Q1FXio1Bq+boKR9+I3o6CYlkPbXSznf9pxlzCG5UGkkHyRH+Kf9oHvTntsL+0lkQUzrTmfgtzECQQDU4LmUKaQiNBctxZjbJEUj4XabigJWaAJcLd+N3NzkGYIivOooFaQyKcZjLNvh0k4CqCxHy4EgrtXYHbApcN5pAkEAz6J52oeC0FOQQaGcA/mjwCLKekiGAVNMoyruteE3xtOBMpLSZt5K77vzC6FaL7Bdgi75pcvYg6souK0gBPxMhwJAMjvJbw4Yfj2+jn2HYYcAjcQBghiiDpPCos/sZgSNV4IxdFMSCl14/qFfAD4wsOw4nmXi9RovoW/AZJw02sKYqQJABcnOwdPTRsF9nQbHVakI8ptFr8ED01eiJE5XF0TvDCDrUiCbsvhxeFtx/BoEbJ3rDW0H0qJrJ8iGuxdAdEMgUwJBAJ3qpQ/PFDqz0aNidX8u3q9Io97CONRzMZSIVtnpjliJs21dTppk3BryPXTD25A2ZGgfdLvP4Vm50RIEc4kDZ0A=";

    /**
     * 公钥（Base64 的 X.509 DER）。
     */
    public static String getPublicKey() {
        return System.getProperty(PROP_PUBLIC_KEY, DEFAULT_PUBLIC_KEY);
    }

    /**
     * 私钥（Base64 的 PKCS#8 DER），供解密方（后端）使用。
     */
    public static String getPrivateKey() {
        return System.getProperty(PROP_PRIVATE_KEY, DEFAULT_PRIVATE_KEY);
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
        int blockSize = (((RSAPublicKey) key).getModulus().bitLength() + 7) / 8 - 11;
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += blockSize) {
            out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
