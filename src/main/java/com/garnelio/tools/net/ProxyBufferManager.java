package com.garnelio.tools.net;

import com.garnelio.tools.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 视频缓存: copies a remote video into a file of the cache folder in the background. The folder
 * keeps at most maxFiles files and cacheSize bytes; one file is cut off at cacheSize bytes.
 */
public class ProxyBufferManager {

	private final File cacheDir;
	private final long cacheSize;
	private final int maxFiles;

	private File cacheFile;
	private String url;
	private volatile boolean stopped;

	public ProxyBufferManager(String cacheDir, int cacheSize, int maxFiles) {
		this.cacheDir = new File(cacheDir);
		this.cacheSize = cacheSize;
		this.maxFiles = maxFiles;
	}

	/**
	 * Maps url to the cache file fileName. With trimCache the oldest files are deleted first, so
	 * the new one fits the folder's limits.
	 */
	public void prepare(String fileName, String url, boolean trimCache) {
		this.url = url;
		this.cacheFile = new File(cacheDir, fileName);
		if (trimCache) {
			List<File> files = AppUtils.listFiles(cacheDir.getPath());
			long total = 0;
			for (File f : files) {
				total += f.length();
			}
			while (!files.isEmpty() && (files.size() >= maxFiles || total > cacheSize)) {
				File oldest = files.remove(0);
				total -= oldest.length();
				oldest.delete();
			}
		}
	}

	/** Starts the download of the prepared url into its cache file. */
	public void startBuffering() {
		final String source = url;
		final File target = cacheFile;
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					buffer(source, target);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}, "ProxyBuffer");
		thread.setDaemon(true);
		thread.start();
	}

	/** Ends the download started by startBuffering; the cache file keeps what was written. */
	public void stopBuffering() {
		stopped = true;
	}

	private void buffer(String source, File target) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(source).openConnection();
		conn.setConnectTimeout(15 * 1000);
		conn.setReadTimeout(30 * 1000);
		InputStream in = conn.getInputStream();
		OutputStream out = new FileOutputStream(target);
		try {
			byte[] buf = new byte[8192];
			long written = 0;
			int n;
			while (!stopped && written < cacheSize && (n = in.read(buf)) != -1) {
				int count = (int) Math.min(n, cacheSize - written);
				out.write(buf, 0, count);
				written += count;
			}
		} finally {
			out.close();
			in.close();
			conn.disconnect();
		}
	}
}
