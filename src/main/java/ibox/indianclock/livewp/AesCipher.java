/*
 * Encrypts and decrypts strings with AES under a 128-bit key derived from a seed string, and
 * converts between bytes and uppercase hex text. encrypt derives the key with deriveKey, encrypts
 * the default-charset bytes of the clear text and hex-encodes the result; decrypt reverses those
 * steps. A round trip works only when both sides derive the key from the same seed. Every method
 * is static and no state is shared apart from the hex digit table.
 */
package ibox.indianclock.livewp;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

	/**
	 * Indexed by a 4-bit value from 0 to 15, so the hex output always uses uppercase letters.
	 */
	private static final String HEX_DIGITS = "0123456789ABCDEF";

	public static String decrypt(String seed, String encrypted) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		byte[] keyb = seed.getBytes();
		byte[] key = deriveKey(keyb);
		byte[] result = decryptBytes(key, hexToBytes(encrypted));
		return new String(result);
	}

	public static String encrypt(String seed, String cleartext) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		byte[] rawkey = seed.getBytes();
		byte[] key = deriveKey(rawkey);
		byte[] result = encryptBytes(key, cleartext.getBytes());
		return bytesToHex(result);
	}

	public static String stringToHex(String text) {
		return bytesToHex(text.getBytes());
	}

	/**
	 * The seed goes into a SHA1PRNG SecureRandom and the AES KeyGenerator draws the key from that
	 * source, so the key bytes are not the seed bytes themselves.
	 */
	private static byte[] deriveKey(byte[] seed) throws NoSuchAlgorithmException {
		KeyGenerator kgen = KeyGenerator.getInstance("AES");
		SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
		// The seed has to be set before init lets the generator draw from sr; that order is what
		// ties the key to the seed.
		sr.setSeed(seed);
		kgen.init(128, sr);

		return kgen.generateKey().getEncoded();
	}

	private static byte[] decryptBytes(byte[] raw, byte[] encrypted) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		// Plain "AES" leaves mode and padding to the provider default, and encryptBytes asks for
		// the same string so its output can be decrypted here.
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		// If the seed gives a different key than the one used to encrypt, doFinal usually throws
		// BadPaddingException instead of returning data.
		byte[] decrypted = cipher.doFinal(encrypted);

		return decrypted;
	}

	public static String hexToString(String text) {
		return new String(hexToBytes(text));
	}

	public static String bytesToHex(byte[] data) {
		// A null array yields an empty string; otherwise each byte becomes exactly two characters,
		// giving 2 * data.length characters.
		if (data == null) {
			return "";
		}
		int len = data.length;
		StringBuffer str = new StringBuffer(2 * len);
		for (int i = 0; i < len; i++) {
			appendHexByte(str, data[i]);
		}
		return str.toString();
	}

	private static byte[] encryptBytes(byte[] raw, byte[] clear) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		byte[] encrypted = cipher.doFinal(clear);

		return encrypted;
	}

	private static void appendHexByte(StringBuffer buf, byte b) {
		// Example: byte -1 (0xFF). b >> 4 sign-extends to -1, and masking with 0x0f gives 15,
		// which is 'F'; b & 0x0f is also 15, so the result is "FF". The mask after the shift keeps
		// negative bytes in the 0 to 15 range.
		buf.append(HEX_DIGITS.charAt((b >> 4) & 0x0f)).append(HEX_DIGITS.charAt(b & 0x0f));
	}

	public static byte[] hexToBytes(String value) {
		int hl = value.length();
		// With odd-length input the last character is dropped, because bl = hl / 2 rounds down.
		int bl = hl / 2;
		byte[] ba = new byte[bl];
		for (int i = 0; i < bl; i++) {
			int j = 2 * i;
			// Each pair is parsed in base 16, so lowercase is accepted too. For example, "FF"
			// gives 255, and byteValue turns that into -1. A pair that is not hex throws
			// NumberFormatException.
			ba[i] = Integer.valueOf(value.substring(j, j + 2), 16).byteValue();
		}
		return ba;
	}
}
