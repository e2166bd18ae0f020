package com.torvirix.traffic;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import web.StubWebServer;

/** Serves a test's own page for one URL through the web stand-in. */
public class Pages {
	public static StubWebServer serve(String url, String body) throws IOException {
		File root = Files.createTempDirectory("pages").toFile();
		URI uri = URI.create(url);
		File file = new File(new File(root, uri.getHost()), uri.getPath());
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
		return new StubWebServer(root);
	}
}
