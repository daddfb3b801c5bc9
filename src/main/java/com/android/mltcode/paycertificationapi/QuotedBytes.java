/*
 * Holds a byte array with one surrounding pair of quotes removed, built either from bytes or from
 * a string encoded as UTF-8. fromBytes first encodes raw bytes to a string through ByteCodec, and
 * getBytes decodes the stored bytes back.
 */
package com.android.mltcode.paycertificationapi;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class QuotedBytes {

	public final byte[] bytes;

	// Strips one pair of matching single or double quotes.
	public static byte[] unquoteBytes(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		if (bytes.length <= 1) {
			return bytes;
		}
		byte c = bytes[0];
		// 34 and 39 are the ASCII double and single quote. For example, 'ab' becomes ab, while a
		// value opening with ' and closing with " is returned unchanged.
		if ((c != 34 && c != 39) || bytes[bytes.length -1] != c) {
			return bytes;
		}
		return Arrays.copyOfRange(bytes, 1, bytes.length - 1);
	}

	public static String unquote(String string) {
		if (CommonUtils.isEmpty(string)) {
			return string;
		}
		char c = string.charAt(0);
		if (c != '"' && c != '\'') {
			return string;
		}
		int len = string.length();
		// A lone quote character of length 1 is returned as it is.
		return len > 1 && c == string.charAt(len -1)
				? string.substring(1, len -1)
				: string;
	}


	public QuotedBytes(byte[] bytes) {
		this.bytes = unquoteBytes(bytes);
	}

	public QuotedBytes(String string) {
		if (string == null) {
			bytes = null;
		} else {
			bytes =
					unquote(string).getBytes(StandardCharsets.UTF_8);
		}
	}

	public static QuotedBytes fromBytes(byte[] bytes) {
		return bytes == null
				? new QuotedBytes((String) null)
				: new QuotedBytes(ByteCodec.encodeToString(bytes));
	}

	public byte[] getBytes() {
		if (bytes == null) {
			return null;
		}
		return ByteCodec.decode(bytes);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof QuotedBytes)) {
			return false;
		}
		QuotedBytes otherQuoted = (QuotedBytes) other;
		// Compares the content of this array with a copy of the other's bytes, not their identity.
		byte[] otherBytes = otherQuoted.getBytesCopy();
		return Arrays.equals(bytes, otherBytes);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(bytes);
	}

	public byte[] getBytesCopy() {
		return CommonUtils.clone(bytes);
	}

	@Override
	public String toString() {
		// A null array prints as an empty string.
		return bytes == null
				? ""
				: new String(bytes, StandardCharsets.UTF_8);
	}
}
