package pushserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the push service's server, which can't be had here: takes POST /fcm/send on a
 * loopback port, keeps and prints each message, and answers success for a message with a "to"
 * token, failure with its error for one without. Run it alone with
 * {@code java -cp target/classes:<gson jar> pushserver.PushServer <port>}.
 */
public class PushServer {
    private final HttpServer server;
    /** The messages received, in order. */
    public final List<JsonObject> received = new CopyOnWriteArrayList<>();

    /** Starts on the given loopback port; 0 picks a free one. */
    public PushServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/fcm/send", exchange -> {
            // No Authorization header is checked, unlike the real service, which answers 401
            // without a server key.
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                exchange.close();
                return;
            }
            JsonObject message = JsonParser.parseReader(
                    new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            received.add(message);
            System.out.println("push received: " + message);
            JsonObject result = new JsonObject();
            // Any string token counts as delivered; the real service answers InvalidRegistration
            // for unknown tokens and also accepts a registration_ids list, which fails here.
            boolean sent = message.has("to") && message.get("to").isJsonPrimitive();
            if (sent) {
                result.addProperty("message_id", "m" + received.size());
            } else {
                result.addProperty("error", "MissingRegistration");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("success", sent ? 1 : 0);
            answer.addProperty("failure", sent ? 0 : 1);
            JsonArray results = new JsonArray();
            results.add(result);
            answer.add("results", results);
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The base URL for the app's drivars.push.url setting. */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        PushServer pushServer = new PushServer(Integer.parseInt(args[0]));
        System.out.println("push server at " + pushServer.baseUrl());
    }
}
