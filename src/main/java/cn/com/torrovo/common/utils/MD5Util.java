/*
 * Hashes a string with MD5 and writes the 16-byte digest as 32 hex characters, in lowercase or
 * uppercase. The uppercase form is derived from the lowercase one.
 */
package cn.com.torrovo.common.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    public static String parseStrToMd5U32(String str) {
        String reStr = parseStrToMd5L32(str);
        // Null comes back when MD5 is unavailable, and it is passed through unchanged.
        if (reStr != null) {
            reStr = reStr.toUpperCase();
        }
        return reStr;
    }


    public static String parseStrToMd5L32(String str) {
        String reStr = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            byte[] bytes = md5.digest(str.getBytes());
            StringBuffer stringBuffer = new StringBuffer();
            for (byte b : bytes) {
                int bt = b & 0xff;
                // Pads bytes below 16 so each one yields exactly two digits, e.g. 0x0a becomes
                // "0a" rather than "a".
                if (bt < 16) {
                    stringBuffer.append(0);
                }
                stringBuffer.append(Integer.toHexString(bt));
            }
            reStr = stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return reStr;
    }
}
