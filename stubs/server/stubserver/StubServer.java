/**
 * Stand-in for the app's servers (apps.example, api.host.example, img.example, files.example),
 * which can't be had here: listens on 127.0.0.1:80, where the hosts file stubs/hosts points those
 * names. Serves the data files in stubs/data, encrypting the info with the key GCMMainActivity
 * names and the catalogue with the info's "avi" key (AES-128/ECB/PKCS5 as Base64, the way
 * Security.decrypt reads them), and records the registrations posted to reg.php.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {
	public static final String INFO_KEY = "YOUR_DECRYPT_KEY";
	/** Form fields of each registration posted to reg.php, in arrival order. */
	public static final List<Map<String, String>> registrations = new CopyOnWriteArrayList<>();
	private static HttpServer server;

	public static synchronized void start() throws IOException {
		if (server != null) return;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", StubServer::handle);
		server.start();
	}

	static void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] body;
		try {
			switch (path) {
			case "/":
			case "/201507cap/info.php":
				body = encrypt(read("info.json"), INFO_KEY);
				break;
			case "/201507cap/ev.php":
				body = encrypt(read("catalogue_vi.json"), aviKey());
				break;
			case "/201507cap/en.php":
				body = encrypt(read("catalogue_en.json"), aviKey());
				break;
			case "/201507cap/gcmapp/qc/linkTuQC.php":
				body = read("ads.json").getBytes(StandardCharsets.UTF_8);
				break;
			case "/201507cap/gcmapp/reg.php":
				registrations.add(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
				body = "ok".getBytes(StandardCharsets.UTF_8);
				break;
			default:
				body = path.endsWith(".png") ? Files.readAllBytes(Paths.get("stubs/data/image.png")) : null;
			}
		} catch (Exception e) {
			throw new IOException(e);
		}
		ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		}
		ex.close();
	}

	static String read(String file) throws IOException {
		return new String(Files.readAllBytes(Paths.get("stubs/data", file)), StandardCharsets.UTF_8);
	}

	/** The catalogue's key, as the info data names it under "avi". */
	static String aviKey() throws IOException {
		return read("info.json").replaceAll("(?s).*\"avi\"\\s*:\\s*\"([^\"]*)\".*", "$1");
	}

	static byte[] encrypt(String text, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
		return Base64.getEncoder().encode(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
	}

	static Map<String, String> form(String body) {
		Map<String, String> fields = new HashMap<>();
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return fields;
	}
}
