// Stands in for the AES library com.sinowealth.aesencryptlib.AesHandler, written from its callers
// (SystemActivity): AES-128 in counter mode, keyed by the 9-byte key sent to the device.
package com.sinowealth.aesencryptlib;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesHandler {
	// The 9-byte key last written to the device
	public byte[] userKeyBuffer = new byte[9];
	// Block counter; reset to 0 with each new key
	public long counter;

	public AesHandler() {
	}

	/**
	 * Encodes data in place; the same call with the same key and counter decodes it again.
	 * direction (165 phone to device, 0x5A device to phone) is part of each counter block,
	 * so the two directions never share a key stream.
	 */
	public void aesEncoder(int direction, byte[] data) {
		try {
			Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
			// 128-bit key: the key bytes zero-padded to 16
			aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(userKeyBuffer, 16), "AES"));
			byte[] block = new byte[16];
			for (int off = 0; off < data.length; off += 16) {
				// counter block: direction, counter big-endian, zeros
				Arrays.fill(block, (byte) 0);
				block[0] = (byte) direction;
				for (int i = 0; i < 8; i++) {
					block[1 + i] = (byte) (counter >>> (56 - 8 * i));
				}
				byte[] stream = aes.doFinal(block);
				for (int i = 0; i < 16 && off + i < data.length; i++) {
					data[off + i] ^= stream[i];
				}
				counter++;
			}
		} catch (java.security.GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
