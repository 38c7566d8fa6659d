package com.daltefen.creator.httplib.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One-way digest for passwords before they are sent: the lowercase hex MD5 of the UTF-8 text.
 */
public class CryptoUtils {

    /**
     * A null text throws NullPointerException. The same text always yields the same 32-character
     * result, since MD5 gives 16 bytes.
     */
    public static String encrypt(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // b & 0xff turns the signed byte into 0..255, so -1 prints as "ff". %02x pads 10
                // to "0a", keeping every byte at two characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Java platforms always provide MD5 and UTF-8, so this is not expected to run.
            // Wrapping keeps callers free of checked exceptions.
            throw new IllegalStateException(e);
        }
    }
}
