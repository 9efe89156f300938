// Stand-in for the app's backend server (not served): the server's side of the app's encodings,
// with the keys the app uses (the same settings): DES for mobiles and passwords, RSA for the JW
// API's "data" field.
package backend;

import bczp.activity.utils.EncryptUtil;

import cn.cytaria.framework.utils.RSAHelper;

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
            String privateKey = RSAHelper.getPrivateKey();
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
