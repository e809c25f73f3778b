/*
 * Stand-in for the game's score server, which can't be had here: it keeps the scores in memory.
 * Run it with: java stubs/server/ScoreServer.java 8642
 * "submit?name=<url-encoded>&score=<n>" answers "OK"; "scores?period=day|month|all" answers the
 * scores sent in the last 24 hours, 30 days or ever, one "<score>\t<name>" line each, best first,
 * at most 20.
 */
package server;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ScoreServer {
	private static final long DAY = 24 * 3600 * 1000L;

	private record Entry(long time, String name, int score) {
	}

	private final List<Entry> entries = new ArrayList<>();
	private final HttpServer server;

	public ScoreServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/submit", this::submit);
		server.createContext("/scores", this::scores);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		new ScoreServer(Integer.parseInt(args[0]));
	}

	public void stop() {
		server.stop(0);
	}

	private void submit(HttpExchange exchange) throws IOException {
		Map<String, String> query = query(exchange);
		String name = query.get("name");
		int score;
		try {
			score = Integer.parseInt(query.get("score"));
		} catch (NumberFormatException e) {
			reply(exchange, 400, "bad score");
			return;
		}
		if (name == null || name.isBlank()) {
			reply(exchange, 400, "no name");
			return;
		}
		synchronized (entries) {
			entries.add(new Entry(System.currentTimeMillis(), name, score));
		}
		reply(exchange, 200, "OK");
	}

	private void scores(HttpExchange exchange) throws IOException {
		String period = query(exchange).get("period");
		long since;
		if ("day".equals(period)) {
			since = System.currentTimeMillis() - DAY;
		} else if ("month".equals(period)) {
			since = System.currentTimeMillis() - 30 * DAY;
		} else if ("all".equals(period)) {
			since = Long.MIN_VALUE;
		} else {
			reply(exchange, 400, "bad period");
			return;
		}
		String lines;
		synchronized (entries) {
			lines = entries.stream().filter(e -> e.time() >= since)
					.sorted(Comparator.comparingInt(Entry::score).reversed()).limit(20)
					.map(e -> e.score() + "\t" + e.name() + "\n").collect(Collectors.joining());
		}
		reply(exchange, 200, lines);
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return query;
	}

	private static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
