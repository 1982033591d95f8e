// Stands in for the virtual-space engine's native library, which is not loaded here.
package com.elrozo.virtual.client;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class NativeEngine {

    /** No native library is loaded, so native IO redirection never runs. */
    public static boolean isJniOnload() {
        return false;
    }

    /** The SHA-256 digest of the string, in lower-case hex. */
    public static String sign(String src) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(src.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The native decryption of a signed response is not rebuilt: no payload can be opened. */
    public static String oo0o0oo0(String data, String key) {
        return null;
    }
}
