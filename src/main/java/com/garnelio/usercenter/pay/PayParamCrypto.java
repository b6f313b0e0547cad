/*
 * Joins three values with '@' and encrypts the result with DesEncryptor under key, returning an
 * empty string if encryption throws.
 */
package com.garnelio.usercenter.pay;

import com.garnelio.code.order.DesEncryptor;

public class PayParamCrypto {
	
	public static String encryptParams(String param1, String param2, String param3, String key) {
		String ret = "";
		System.out.println("DES String: encrypting params");
		try {
			ret = DesEncryptor.encrypt(param1 +"@" + param2 + "@" + param3, key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
}
