/*
 * One static helper that turns a Base64 payload into UTF-8 text with javax.crypto; every decoding,
 * key or padding error is thrown to the caller.
 */
package com.syvitro.tvcapviet.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's data protocol: the server sends JSON encrypted with AES-128 (ECB, PKCS5 padding) under
 * a 16-character key, as Base64 text.
 */
public class Security {

	public static String decrypt(String text, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// A key whose UTF-8 bytes are not a valid AES key length makes init throw.
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
		byte[] plain = cipher.doFinal(Base64.decode(text, Base64.DEFAULT));
		return new String(plain, "UTF-8");
	}
}
