package com.bellara.versionUpdate.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 as 32 lower-case hex digits; "" for a file that cannot be read.
 */
public class MD5Util {

    public static String getMD5(String text) {
        MessageDigest md = md5();
        md.update(text.getBytes(StandardCharsets.UTF_8));
        return hex(md);
    }

    public static String file2Md5(File file) {
        MessageDigest md = md5();
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                md.update(buffer, 0, n);
            }
        } catch (IOException e) {
            // An unreadable file gives "", which never equals a 32-digit digest.
            return "";
        }
        return hex(md);
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected.
            throw new IllegalStateException(e);
        }
    }

    private static String hex(MessageDigest md) {
        // BigInteger drops leading zero bytes, and %032x pads them back: a digest starting 0x0a
        // prints "0a…", not "a…".
        return String.format("%032x", new BigInteger(1, md.digest()));
    }
}
