package com.torvirix.traffic.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpForAndroid {

	/**
	 * Sends a GET and returns the body read as UTF-8 text. An I/O failure gives "", which the
	 * callers' parsers turn into their own error paths.
	 */
	public static String sendGet(String url, Context context) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			try {
				InputStream in = con.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				// Reads until read() returns -1 at the end of the stream.
				while ((n = in.read(buffer)) != -1) {
					body.write(buffer, 0, n);
				}
				in.close();
				// Always decoded as UTF-8, whatever charset the server declares.
				return body.toString("UTF-8");
			} finally {
				// Runs even when reading throws.
				con.disconnect();
			}
		} catch (IOException e) {
			System.err.println(url + ": " + e);
			// HTTP error statuses also end here, because getInputStream throws for them.
			return "";
		}
	}
}
