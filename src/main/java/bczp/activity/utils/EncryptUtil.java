package bczp.activity.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES as the backend expects it for mobiles and passwords: DES/CBC/PKCS5Padding with the key as
 * IV, Base64 text. The 8-byte key is the system property {@link #KEY_PROPERTY} (default
 * {@link #DEFAULT_KEY}), shared with the backend.
 */
public class EncryptUtil {

    public static final String KEY_PROPERTY = "app.des.key";
    public static final String DEFAULT_KEY = "bczp2026";

    private static String key() {
        return System.getProperty(KEY_PROPERTY, DEFAULT_KEY);
    }

    private static Cipher cipher(int mode) throws Exception {
        byte[] keyBytes = key().getBytes(StandardCharsets.UTF_8);
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(mode, secretKey, new IvParameterSpec(keyBytes, 0, 8));
        return cipher;
    }

    /**
     * Encrypts the text; an empty or null text gives "".
     */
    public static String encryptDES(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("DES encryption failed", e);
        }
    }
}
