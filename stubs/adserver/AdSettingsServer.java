// Stand-in for the ad-settings server, which cannot be had (see the class comment below).
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the maker's ad-settings server, which can't be had: a small local HTTP server that
 * answers {@code GET /app/getAds?appKey=…} with the settings JSON it was given for that app key,
 * and 404 for any other key or path. It listens on this machine's loopback address only.
 * Start: {@code java -cp target/classes adserver.AdSettingsServer <port> <appKey> <settings.json>}.
 */
public final class AdSettingsServer {

  private final HttpServer server;
  private final Map<String, String> settings = new ConcurrentHashMap<>();

  public AdSettingsServer(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/app/getAds", this::answer);
  }

  /** Gives the server the settings JSON that it answers for this app key. */
  public void put(String appKey, String json) {
    settings.put(appKey, json);
  }

  public void start() {
    server.start();
  }

  public void stop() {
    server.stop(0);
  }

  public int port() {
    return server.getAddress().getPort();
  }

  private void answer(HttpExchange exchange) throws IOException {
    String appKey = null;
    String query = exchange.getRequestURI().getRawQuery();
    if (query != null) {
      for (String pair : query.split("&")) {
        if (pair.startsWith("appKey=")) {
          appKey = URLDecoder.decode(pair.substring("appKey=".length()), "UTF-8");
        }
      }
    }
    String json = "GET".equals(exchange.getRequestMethod()) && appKey != null ? settings.get(appKey) : null;
    byte[] body = (json == null ? "{}" : json).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    exchange.sendResponseHeaders(json == null ? 404 : 200, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  public static void main(String[] args) throws IOException {
    AdSettingsServer server = new AdSettingsServer(Integer.parseInt(args[0]));
    server.put(args[1], new String(Files.readAllBytes(Paths.get(args[2])), StandardCharsets.UTF_8));
    server.start();
    System.out.println("Ad settings server on http://127.0.0.1:" + server.port() + "/app/getAds?appKey=" + args[1]);
  }
}
