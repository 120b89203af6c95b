/*
 * Decodes one bitmap from the app's assets by running the asset stream through an AES cipher
 * before BitmapFactory reads it. The cipher stays a local of each call, so concurrent loads never
 * share cipher state.
 */
package assetloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils.AppController;

/** Reads the art: each asset ships AES-encrypted with this key and is decrypted as it is read. */
public class BitmapLoader {
    private static final byte[] KEY = "IndianClockArt!!".getBytes();

    public static Bitmap loadBitmap(String name) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IOException {
        // No mode or padding is named, so the provider's default for AES applies; the key's 16
        // bytes make this AES-128.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        InputStream in = new CipherInputStream(AppController.getAppContext().getAssets().open(name), cipher);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            // Closing the cipher stream also closes the asset stream under it, even when decoding
            // throws.
            in.close();
        }
    }
}
