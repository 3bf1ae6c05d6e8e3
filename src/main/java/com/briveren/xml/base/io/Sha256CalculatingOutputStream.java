/*
 * Passes every byte written through to the wrapped stream and feeds the same bytes into a SHA-256
 * hasher, so getHashCode gives the lowercase hex digest of exactly what was written. Guava's
 * Hasher allows only one hash call, so getHashCode belongs after the last write and only once.
 */
package com.briveren.xml.base.io;

import com.google.common.hash.Hasher;
import com.google.common.hash.Hashing;
import com.google.common.io.BaseEncoding;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Sha256CalculatingOutputStream extends FilterOutputStream {
	private final Hasher hasher = Hashing.sha256().newHasher();
	
	public Sha256CalculatingOutputStream(OutputStream out) {
		super(out);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		// The bytes go to the target first, so a failed write is never added to the digest.
		out.write(b, off, len);
		hasher.putBytes(b, off, len);
	}

	@Override
	public void write(int b) throws IOException {
		out.write(b);
		hasher.putByte((byte)(b & 0xFF));
	}

	@Override
	public void close() throws IOException {
		super.close();
	}
	
	public String getHashCode() {
		return BaseEncoding.base16().lowerCase().encode(hasher.hash().asBytes());
	}

}
