/*
 * Stand-in for the app's remote servers (remote config, speed test, IP location), which can't be had here:
 * one HTTP server on this machine's loopback that serves them from data files under stubs/.
 * Started by the tests and by AppStart; the app's URLs are settings in res/values that point at it.
 */
package local.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class LoopbackServer {
    public static final int PORT = Integer.getInteger("loopback.port", 18089);
    private static HttpServer server;

    private LoopbackServer() {
    }

    /** Starts the server once per process; waits while another process still holds the port. */
    public static synchronized void start() throws IOException, InterruptedException {
        if (server != null) {
            return;
        }
        for (int attempt = 0; ; attempt++) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 16);
                break;
            } catch (BindException e) {
                if (attempt >= 60) {
                    throw e;
                }
                Thread.sleep(1000);
            }
        }
        // Each served job registers its context here.
        server.createContext("/json/", LoopbackServer::ipApi);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** ip-api: GET /json/{ip} answers the data file's entry for ip, else ip-api's failure reply. */
    static void ipApi(HttpExchange exchange) throws IOException {
        String ip = exchange.getRequestURI().getPath().substring("/json/".length());
        com.google.gson.JsonObject all = com.google.gson.JsonParser.parseString(java.nio.file.Files.readString(
                java.nio.file.Paths.get(System.getProperty("loopback.ipapi", "stubs/local/server/ip-api.json"))))
                .getAsJsonObject();
        String reply = all.has(ip) ? all.get(ip).toString()
                : "{\"status\":\"fail\",\"message\":\"invalid query\",\"query\":\"" + ip + "\"}";
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, reply.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
