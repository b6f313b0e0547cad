/*
 * Encrypts text with one static call. It builds a DES key from the key text, runs a single doFinal
 * over the UTF-8 bytes of the data and Base64-encodes the result through Base64Codec.
 */
package com.garnelio.code.order;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES (CBC, PKCS5 padding) for the phone-card payment parameters: the first 8 bytes of the key
 * are both the key and the IV, and the result is Base64.
 */
public class DesEncryptor {

	public static String encrypt(String data, String key) throws Exception {
		// DESKeySpec throws if there are fewer than 8 bytes, and so does the 8-byte IV below, so
		// the key text must be at least 8 UTF-8 bytes long.
		byte[] keyBytes = key.getBytes("UTF-8");
		DESKeySpec keySpec = new DESKeySpec(keyBytes);
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(keySpec),
				new IvParameterSpec(keyBytes, 0, 8));
		return Base64Codec.encode(cipher.doFinal(data.getBytes("UTF-8")));
	}
}
