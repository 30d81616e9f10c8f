/*
 * Encrypts text to one Base64 string and decrypts it back. Both directions rebuild the same AES
 * key from StepperActivity.SecretKey on every call, so decrypt only recovers strings produced
 * while that value was the same. encrypt puts the IV in front of the ciphertext, and decrypt
 * splits it off again before decrypting the rest.
 */
package news.compare.review.bengali_news_live.helper;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import news.compare.review.bengali_news_live.StepperActivity;

// AES/CBC/PKCS5Padding, key = first 16 bytes of SHA-256 of StepperActivity.SecretKey,
// result = Base64 of a random 16-byte IV followed by the ciphertext
public class CryptoHelper {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public static String encrypt(String text) throws Exception {
        byte[] iv = new byte[16];
        // A fresh random IV on each call, so encrypting the same text twice gives two different
        // outputs, and both decrypt to the same text.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        // NO_WRAP keeps the whole result on one line with no inserted newlines; decrypt decodes
        // with the same flag.
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String text) throws Exception {
        byte[] in = Base64.decode(text, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The first 16 decoded bytes are taken as the IV and the rest as ciphertext. Input that
        // decodes to fewer than 16 bytes fails here, and a different key or altered bytes normally
        // fail at doFinal with a padding error.
        cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec key() throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(StepperActivity.SecretKey.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
    }
}
