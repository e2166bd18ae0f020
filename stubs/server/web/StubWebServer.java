/*
 * Stand-in for the two web sites the app reads (the weather and the flight schedule), which can't
 * be reached here: a small HTTP proxy on 127.0.0.1 that answers a GET for http://HOST/PATH with
 * the file ROOT/HOST/PATH, and 404 otherwise. The app reaches it through the JVM's standard
 * http.proxyHost and http.proxyPort settings, so the URLs in its code stay as they are.
 */
package web;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class StubWebServer implements AutoCloseable {
	private final HttpServer server;

	/** Starts serving the files under root and points the JVM's HTTP proxy settings at itself. */
	public StubWebServer(File root) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			URI uri = exchange.getRequestURI();
			File file = new File(new File(root, String.valueOf(uri.getHost())), uri.getPath());
			boolean found = "GET".equals(exchange.getRequestMethod()) && file.isFile();
			byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
			exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@Override
	public void close() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}
}
