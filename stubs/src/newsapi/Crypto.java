/*
 * Stand-in side of the app's CryptoHelper scheme, for the API replacement (NewsApiServer) and tests:
 * AES/CBC/PKCS5Padding, key = first 16 bytes of SHA-256 of the UTF-8 key string, a fresh random
 * 16-byte IV per call, result = standard Base64 (no line wraps) of IV || ciphertext, text as UTF-8.
 */
package newsapi;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Crypto {
    private static final SecureRandom RANDOM = new SecureRandom();

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"), new IvParameterSpec(iv));
        return c;
    }

    public static String encrypt(String key, String text) throws Exception {
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        byte[] ct = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(iv, 16 + ct.length);
        System.arraycopy(ct, 0, out, 16, ct.length);
        return Base64.getEncoder().encodeToString(out);
    }

    public static String decrypt(String key, String base64) throws Exception {
        byte[] all = Base64.getDecoder().decode(base64.replaceAll("\\s", ""));
        if (all.length < 32) throw new IllegalArgumentException("too short");
        return new String(cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(all, 16))
                .doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
    }
}
