/*
 * Checks that AesCipher round-trips text. Encrypting under a seed and decrypting under the same
 * seed gives the text back, and hex conversion in both directions loses nothing. A different seed
 * does not recover the text. Conscrypt is turned off for the whole class.
 */
package ibox.indianclock.livewp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** AesCipher derives its key from a seeded SHA1PRNG, as the JDK's provider gives it; Conscrypt's ignores the seed. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AesCipherTest {

    @Test
    public void decryptGivesBackWhatEncryptHid() throws Exception {
        String hex = AesCipher.encrypt("seed", "Indian Clock");
        assertEquals(hex, AesCipher.bytesToHex(AesCipher.hexToBytes(hex)));
        assertEquals("Indian Clock", AesCipher.decrypt("seed", hex));
        assertEquals("Indian Clock", AesCipher.hexToString(AesCipher.stringToHex("Indian Clock")));
    }

    @Test
    public void aWrongSeedDoesNotGiveTheTextBack() throws Exception {
        String hex = AesCipher.encrypt("seed", "Indian Clock");
        // A wrong key usually fails the padding check and throws BadPaddingException. Either that
        // exception or decrypted text that differs counts as a pass.
        try {
            assertNotEquals("Indian Clock", AesCipher.decrypt("other seed", hex));
        } catch (javax.crypto.BadPaddingException expected) {
        }
    }
}
