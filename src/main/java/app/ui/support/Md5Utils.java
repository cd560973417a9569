/*
 * Computes the lowercase hexadecimal MD5 digest of a string, as used for the match link hash.
 */
package app.ui.support;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    private static final String logTag = Md5Utils.class.getSimpleName();

    public static final String md5(final String s) {
        final String MD5 = "MD5";
        // Stays empty, and is returned as such, if the MD5 algorithm is unavailable.
        String result = "";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            // getBytes uses the platform default charset, so the hash of non-ASCII input depends
            // on that charset.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF maps a negative byte into 0–255, and the padding keeps two
                // digits per byte: 0x0A gives "a", padded to "0a". The 16-byte digest thus becomes
                // 32 characters.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            result = hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        Log.d(logTag, "md52 -> result: " + result);
        return result;
    }
}
