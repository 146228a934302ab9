/*
 * Turns a password into stored bytes and back. encryptPassword fetches the AES key through key,
 * creating it on first use, seals the password with a fresh IV, and returns ASCII bytes.
 * decryptPassword uses the prefix to tell those bytes from values stored without encryption and
 * opens them with the same key. DravirixApplication.applicationContext must be set before either
 * is called, since both reach the key through it.
 */
package de.dravirix.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import de.dravirix.app.DravirixApplication;

/**
 * Encrypts the passwords stored in the app's database: AES-GCM with a random key that is made
 * on first use and kept in the app's private preferences. The stored form is text ("enc:" and
 * Base64 of IV and cipher text).
 */
public class PwEncrypt {

    private static final String TAG = "PwEncrypt";
    private static final String PREFIX = "enc:";
    private static final String PREFS = "PwEncrypt";
    private static final String KEY = "key";
    /**
     * GCM IV length in bytes; decryptPassword reads exactly this many leading bytes back as the
     * IV.
     */
    private static final int IV_LENGTH = 12;

    /**
     * The class lock keeps two first calls from each generating and saving a different key; commit
     * writes synchronously, so the key is stored before any cipher text made with it is returned.
     */
    private static SecretKey key(Context context) throws GeneralSecurityException {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        synchronized (PwEncrypt.class) {
            String stored = prefs.getString(KEY, null);
            if (stored != null) {
                return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
            }
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            SecretKey key = generator.generateKey();
            prefs.edit().putString(KEY, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).commit();
            return key;
        }
    }

    public byte[] encryptPassword(String password) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(DravirixApplication.applicationContext), new GCMParameterSpec(128, iv));
            // With a 128-bit tag the output is the UTF-8 length plus 16 bytes. Example: an 8-byte
            // password gives 24 bytes, 36 with the IV, which Base64 turns into 48 characters, 52
            // bytes with the prefix.
            byte[] encrypted = cipher.doFinal(password.getBytes(StandardCharsets.UTF_8));
            byte[] all = ByteBuffer.allocate(iv.length + encrypted.length).put(iv).put(encrypted).array();
            return (PREFIX + Base64.encodeToString(all, Base64.NO_WRAP)).getBytes(StandardCharsets.US_ASCII);
        } catch (GeneralSecurityException e) {
            // Failures surface as an unchecked exception, so callers never get a partial result.
            throw new IllegalStateException("cannot encrypt", e);
        }
    }

    /** The password; a value that was never encrypted is returned as it is. */
    public String decryptPassword(byte[] stored) {
        // The stored form is pure ASCII, so decoding as ASCII is enough to test the prefix;
        // anything without it is treated as a plain password and decoded as UTF-8.
        String text = new String(stored, StandardCharsets.US_ASCII);
        if (!isEncrypted(text)) {
            return new String(stored, StandardCharsets.UTF_8);
        }
        try {
            byte[] all = Base64.decode(text.substring(PREFIX.length()), Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Bytes 0 to 11 are the IV and the rest is cipher text plus tag. A changed value or a
            // different key fails the tag check, and input shorter than the IV makes the spec
            // throw IllegalArgumentException; both end in null.
            cipher.init(Cipher.DECRYPT_MODE, key(DravirixApplication.applicationContext), new GCMParameterSpec(128, all, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.e(TAG, "cannot decrypt", e);
            return null;
        }
    }

    /**
     * A prefix test only; the rest of the value is not checked.
     */
    public boolean isEncrypted(String value) {
        return value != null && value.startsWith(PREFIX);
    }
}
