// Stand-in for the app's backend server (not served): the server's side of the app's encodings,
// with the keys the app uses (the same settings): DES for mobiles and passwords, RSA for the JW
// API's "data" field (the private key of the app's public key is this server's own).
package backend;

import bczp.activity.utils.EncryptUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

final class Crypto {
    /** The private key of the app's RSA public key (Base64 PKCS#8 DER), a setting of this server. */
    static final String PROP_PRIVATE_KEY = "app.rsa.privateKey";
    private static final String DEFAULT_PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAKyo0ZgtMmqXQHCpJTz7OhTcLnzc0l5RERhn/eQWEgilTjXiVQLZcu51+Q0cQ7pL21gl0zpBeRw/dsJGXV/VWiJ7WO1eOvo5ucTJFIObCj8WUYZV93bz6JJ1zvT8Xywv6HtSemvSwZJlm38Q17XSIeZ++qJijjV97J+3ROfv6HVfAgMBAAECgYEAl0x0Jkrs1BTohhDirdZkZiUvo4EJ41ZciauPA1EHyoW4zGUiI5YTLb05WfC7tMOGWW8D8xeunj9KvSFV74WRLhe0P/QVLYxE8Q1FXio1Bq+boKR9+I3o6CYlkPbXSznf9pxlzCG5UGkkHyRH+Kf9oHvTntsL+0lkQUzrTmfgtzECQQDU4LmUKaQiNBctxZjbJEUj4XabigJWaAJcLd+N3NzkGYIivOooFaQyKcZjLNvh0k4CqCxHy4EgrtXYHbApcN5pAkEAz6J52oeC0FOQQaGcA/mjwCLKekiGAVNMoyruteE3xtOBMpLSZt5K77vzC6FaL7Bdgi75pcvYg6souK0gBPxMhwJAMjvJbw4Yfj2+jn2HYYcAjcQBghiiDpPCos/sZgSNV4IxdFMSCl14/qFfAD4wsOw4nmXi9RovoW/AZJw02sKYqQJABcnOwdPTRsF9nQbHVakI8ptFr8ED01eiJE5XF0TvDCDrUiCbsvhxeFtx/BoEbJ3rDW0H0qJrJ8iGuxdAdEMgUwJBAJ3qpQ/PFDqz0aNidX8u3q9Io97CONRzMZSIVtnpjliJs21dTppk3BryPXTD25A2ZGgfdLvP4Vm50RIEc4kDZ0A=";

    private Crypto() {
    }

    private static Cipher des(int mode) throws Exception {
        byte[] key = System.getProperty(EncryptUtil.KEY_PROPERTY, EncryptUtil.DEFAULT_KEY).getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
                new IvParameterSpec(key, 0, 8));
        return cipher;
    }

    /** DES/CBC/PKCS5Padding, key as IV, Base64 text, as EncryptUtil.encryptDES makes it. */
    static String decryptDes(String base64) {
        try {
            return new String(des(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(base64.trim().replace(' ', '+'))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("not DES text of the app's key: " + base64, e);
        }
    }

    /** RSA/ECB/PKCS1Padding blocks of the key's length, concatenated, Base64 (RSAHelper.rsaEmp). */
    static String decryptRsa(String base64) {
        try {
            String privateKey = System.getProperty(PROP_PRIVATE_KEY, DEFAULT_PRIVATE_KEY);
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(privateKey)));
            int block = (((RSAPrivateKey) key).getModulus().bitLength() + 7) / 8;
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] data = Base64.getMimeDecoder().decode(base64);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += block) {
                out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("not RSA data of the app's key", e);
        }
    }
}
