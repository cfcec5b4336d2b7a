/*
 * Hashes a string with MD5 and returns it as lowercase hex, two characters per byte; if MD5 is
 * unavailable, it returns the input unchanged.
 */
package digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {

    public static String md5(String withCharset) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(withCharset.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuffer hexString = new StringBuffer();
            for (byte bytBytes : messageDigest) {
                // Masking maps the signed byte to 0–255, so -1 becomes ff and 10 becomes a, padded
                // to 0a.
                String h = Integer.toHexString(0xFF & bytBytes);
                while (h.length() < 2) {
                    h = "0" + h;
                }

                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return withCharset;
    }
}
