/*
 * Null-safe string checks: emptiness, equality through TextUtils, and regex matches for mobile
 * numbers and passwords.
 */
package cn.cytaria.framework.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 文本判断
 */
public class AppTextHelper {
    /**
     * Anchored to the whole string: a 1 followed by exactly ten digits, for 11 characters in all.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /** 6-15 位字母和数字 */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,15}$");

    private AppTextHelper() {
    }

    public static boolean isEmpty(String text) {
        // No trimming is done, so a string of spaces counts as non-empty.
        return text == null || text.length() == 0;
    }

    public static boolean isNoEmpty(String text) {
        return !isEmpty(text);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        // TextUtils.equals treats two nulls as equal and compares contents otherwise.
        return TextUtils.equals(a, b);
    }

    /**
     * 11 位、以 1 开头的手机号
     */
    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    /**
     * 6-15 位字母和数字组成的密码
     */
    public static boolean isPassword(String text) {
        return text != null && PASSWORD.matcher(text).matches();
    }
}
