/*
 * Decodes the Base64 key text into PKCS#8 bytes, builds an RSA private key with KeyFactory, signs
 * the UTF-8 bytes of the content with SHA1withRSA and Base64-encodes the signature. Every step
 * runs inside one try, so any failure falls through to the empty return.
 */
package com.garnelio.code.order.sign;

import com.garnelio.code.order.Base64Codec;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Signs the parameter string of an Alipay payment: SHA1withRSA with the merchant's PKCS#8 private
 * key (Base64), the signature returned in Base64.
 */
public class OrderSigner {

	/**
	 * Returns an empty signature when the key cannot be read or the content cannot be signed
	 * (the callers encode the result as it is); the payment service then refuses the order.
	 */
	public static String sign(String content, String privateKey) {
		try {
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64Codec.decode(privateKey));
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(key);
			// The content is signed exactly as given, so the caller must pass the final parameter
			// string, byte for byte what it sends.
			signature.update(content.getBytes("UTF-8"));
			return Base64Codec.encode(signature.sign());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
