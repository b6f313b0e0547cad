/*
 * Wraps a download stream in a buffer of the given size and counts every byte that the single-byte
 * and array reads hand out. After each read that returns data it calls the optional listener with
 * the fraction, the running count and the expected length. The listener can be set or replaced at
 * any time; bytes read before one is set are counted but not reported. available and close pass
 * straight to the buffered stream.
 */
package com.garnelio.tools.net;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Buffered stream that reports how much of a download has been read.
 */
public class ProgressInputStream extends InputStream {

	public interface ProgressListener {
		/** progress is loaded / total (0 while the total is unknown). */
		void onProgress(float progress, long loaded, long total);
	}

	private final InputStream in;
	private final long total;
	private long loaded;
	private ProgressListener listener;

	/** total is the expected length, -1 when the server sent none. */
	public ProgressInputStream(InputStream in, int bufferSize, int total) {
		this.in = new BufferedInputStream(in, bufferSize);
		this.total = total;
	}

	public void setProgressListener(ProgressListener listener) {
		this.listener = listener;
	}

	@Override
	public int read() throws IOException {
		int b = in.read();
		if (b != -1) {
			advance(1);
		}
		return b;
	}

	@Override
	public int read(byte[] buffer, int offset, int count) throws IOException {
		int n = in.read(buffer, offset, count);
		// End of stream (-1) and a zero-length request (0) both leave the count unchanged.
		if (n > 0) {
			advance(n);
		}
		return n;
	}

	@Override
	public int available() throws IOException {
		return in.available();
	}

	@Override
	public void close() throws IOException {
		in.close();
	}

	private void advance(int n) {
		loaded += n;
		if (listener != null) {
			// A total of -1 or 0 would give a meaningless or infinite fraction, so the fraction
			// stays 0; with loaded 512 and total 2048 it is 0.25.
			listener.onProgress(total > 0 ? (float) loaded / total : 0f, loaded, total);
		}
	}
}
