/*
 * Stand-in for the game's voice server, on 127.0.0.1 at a free port, for tests and tries: a POST
 * on the upload path stores the body, with the query that names its sender, and answers the new
 * voice id; a GET on the download path
 * answers the bytes stored under the query's key "96", or 404 for an unknown id.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class VoiceServer {
	private final HttpServer mServer;
	private final Map<String, byte[]> mVoices = new ConcurrentHashMap<String, byte[]>();
	private final Map<String, String> mSenders = new ConcurrentHashMap<String, String>();
	private final AtomicInteger mLastId = new AtomicInteger();

	public VoiceServer() throws IOException {
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		mServer.createContext("/u_voice.php", exchange -> {
			String id = String.valueOf(mLastId.incrementAndGet());
			mSenders.put(id, String.valueOf(exchange.getRequestURI().getRawQuery()));
			mVoices.put(id, exchange.getRequestBody().readAllBytes());
			answer(exchange, 200, id.getBytes(StandardCharsets.UTF_8));
		});
		mServer.createContext("/d_voice.php", exchange -> {
			byte[] voice = mVoices.get(query(exchange, "96"));
			answer(exchange, voice == null ? 404 : 200, voice == null ? new byte[0] : voice);
		});
		mServer.start();
	}

	private static String query(HttpExchange exchange, String key) {
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] parts = pair.split("=", 2);
			if (parts.length == 2 && parts[0].equals(key)) {
				return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
			}
		}
		return "";
	}

	private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private String url(String path) {
		return "http://127.0.0.1:" + mServer.getAddress().getPort() + path + "?";
	}

	public String uploadUrl() {
		return url("/u_voice.php");
	}

	public String downloadUrl() {
		return url("/d_voice.php");
	}

	public byte[] voice(String id) {
		return mVoices.get(id);
	}

	public String sender(String id) {
		return mSenders.get(id);
	}

	public void stop() {
		mServer.stop(0);
	}
}
