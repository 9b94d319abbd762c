/*
 * Encrypts and decrypts UTF-8 strings with AES using a caller-supplied string key. Cipher text is
 * carried as unwrapped Base64. The shared cipher helper builds a fresh Cipher on every call, so
 * instances hold no state.
 */
package app.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) over UTF-8 text, with Base64 cipher text.
 */
public class AesUtil {

    /** Placeholder 16-byte key; every writer and reader of an encrypted field passes this one. */
    public static final String key = "YOUR_AES_KEY_16B";

    /**
     * Encrypts the UTF-8 bytes and Base64-encodes them without line breaks; a key of the wrong
     * size surfaces as IllegalStateException.
     */
    public String encrypt(String plain, String key) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The reverse of encrypt; a wrong key, damaged padding or bad length makes doFinal throw, and
     * that is rethrown as IllegalArgumentException.
     */
    public String AESDecryptCont(String cipherText, String key) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's UTF-8 bytes are the raw AES key, so they must be 16, 24 or 32 bytes long, or
        // init throws InvalidKeyException.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
