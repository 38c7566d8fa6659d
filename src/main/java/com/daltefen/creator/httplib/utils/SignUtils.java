package com.daltefen.creator.httplib.utils;

/**
 * Signs a request's signing string (method, sign key, timestamp, path and query): the digest of
 * the whole string, so the secret sign key inside it cannot be read back from the result.
 */
public class SignUtils {

    /**
     * signingString is passed on as given, with no null check; any change to it changes the
     * signature.
     */
    public static String sign(String signingString) {
        return CryptoUtils.encrypt(signingString);
    }
}
