/*
 * Stand-in for the vendor's account service, which can't be had here: a small HTTP server on this
 * machine's loopback that keeps accounts in memory (lost when it stops) and answers the login
 * module's calls (ApiClient: JSON in a POST to <base>/register, /login, /access_token), and serves
 * a plain privacy page at /privacy. New accounts are usable at once: no confirmation mail is sent.
 * Start it with AccountServiceStub.start(8480), the port of the settings in res/values/config.xml.
 */
package accountservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountServiceStub {

    /** The error code the login module reads as "registered already". */
    public static final int REGISTERED_ALREADY = 601;

    private final HttpServer server;
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    private AccountServiceStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::api);
        server.createContext("/privacy", this::privacy);
    }

    /** Starts a server with no accounts on the loopback port. */
    public static AccountServiceStub start(int port) throws IOException {
        AccountServiceStub stub = new AccountServiceStub(port);
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    private void api(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, error(405));
                return;
            }
            JSONObject request = new JSONObject(read(exchange.getRequestBody()));
            if (request.optString("apiKey").isEmpty()) {
                send(exchange, 401, error(401));
                return;
            }
            String endpoint = exchange.getRequestURI().getPath().substring("/api/".length());
            switch (endpoint) {
                case "register":
                    register(exchange, request);
                    break;
                case "login":
                    login(exchange, request);
                    break;
                case "access_token":
                    accessToken(exchange, request);
                    break;
                default:
                    send(exchange, 404, error(404));
            }
        } catch (JSONException e) {
            send(exchange, 400, error(400));
        }
    }

    private void register(HttpExchange exchange, JSONObject request) throws IOException, JSONException {
        String email = request.optString("email").trim().toLowerCase();
        String password = request.optString("password");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || password.isEmpty()
                || !password.equals(request.optString("passwordRepeat"))) {
            send(exchange, 422, error(422));
        } else if (passwords.putIfAbsent(email, password) != null) {
            send(exchange, 409, error(REGISTERED_ALREADY));
        } else {
            send(exchange, 200, new JSONObject().put("email", email).toString());
        }
    }

    private void login(HttpExchange exchange, JSONObject request) throws IOException, JSONException {
        String email = request.optString("email").trim().toLowerCase();
        String password = passwords.get(email);
        if (password == null || !password.equals(request.optString("password"))) {
            send(exchange, 403, error(403));
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, email);
        send(exchange, 200, new JSONObject().put("access_token", token).put("email", email).toString());
    }

    private void accessToken(HttpExchange exchange, JSONObject request) throws IOException, JSONException {
        String email = tokens.get(request.optString("accessToken"));
        if (email == null) {
            send(exchange, 403, error(403));
        } else {
            send(exchange, 200, new JSONObject().put("email", email).toString());
        }
    }

    private void privacy(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        send(exchange, 200, "<html><body><h1>Privacy policy</h1>"
                + "<p>Local stand-in page of the account service stand-in.</p></body></html>");
    }

    private static String error(int code) {
        return "{\"error\":{\"code\":" + code + "}}";
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            body.write(buffer, 0, n);
        }
        return body.toString("UTF-8");
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        if (!exchange.getResponseHeaders().containsKey("Content-Type")) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
