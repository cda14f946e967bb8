package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * Stand-in for the game's backend, on a free loopback port, keeping players by token in memory.
 * POST /setname (token, name) keeps the name; POST /rating (token, saldo) keeps the balance and
 * answers each player with a balance, highest first, as a JSON array of {"name", "saldo"}.
 */
public class Backend {
	public final Map<String, String> names = new ConcurrentHashMap<>();
	public final Map<String, Long> saldos = new ConcurrentHashMap<>();
	private final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);

	public Backend() throws IOException {
		server.createContext("/setname", exchange -> {
			Map<String, String> form = form(exchange);
			names.put(form.get("token"), form.get("name"));
			answer(exchange, "ok");
		});
		server.createContext("/rating", exchange -> {
			Map<String, String> form = form(exchange);
			saldos.put(form.get("token"), Long.parseLong(form.get("saldo")));
			answer(exchange, saldos.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed())
					.map(player -> "{\"name\":" + JSONObject.quote(names.getOrDefault(player.getKey(), "")) + ",\"saldo\":" + player.getValue() + "}")
					.collect(Collectors.joining(",", "[", "]")));
		});
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		if (!exchange.getRequestURI().getPath().equals(exchange.getHttpContext().getPath())) throw new IOException("No such path");
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] field = pair.split("=", 2);
			form.put(field[0], URLDecoder.decode(field[1], StandardCharsets.UTF_8));
		}
		return form;
	}

	private static void answer(HttpExchange exchange, String body) throws IOException {
		exchange.sendResponseHeaders(200, 0);
		exchange.getResponseBody().write(body.getBytes(StandardCharsets.UTF_8));
		exchange.close();
	}
}
