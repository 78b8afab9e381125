package com.jt.hanyong.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Comment text is sent URL-encoded (UTF-8) so that emoji and other characters survive the form
 * body; the format methods turn such text back for display. Passwords are sent as an MD5 digest.
 */
public class StringUtils {

    private static final String CHARSET = "UTF-8";

    private StringUtils() {
    }

    /** URL-encodes text for sending; null becomes "". */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, CHARSET);
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /** Decodes text made by {@link #encode}; text that is not encoded comes back as it is. */
    public static String format(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLDecoder.decode(text, CHARSET);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    public static String formatText(String text) {
        return format(text);
    }

    public static String formatContent(String text) {
        return format(text);
    }

    /** Lower-case hex MD5 of the UTF-8 bytes of text. */
    public static String encrypt(String text) {
        if (text == null) {
            text = "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(CHARSET));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16));
                hex.append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
