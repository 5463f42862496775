/*
 * Stand-in for the app's remote servers: one small HTTP server on 127.0.0.1. It answers the ad panel's settings
 * request (POST/GET /adpanel?PHSUGSG6783019KG=<package>) with the answer kept for that package in
 * stubs/localserver/data/adpanel.json ("{base}" there becomes this server's own http://127.0.0.1:PORT, so the
 * settings point the app at this server), and serves a small generated PNG at /img.png for house ads.
 * The content API's part is ContentApi. More handlers join through handle(path, handler). Start alone: see README.
 */
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class LocalServer {
    public static final String AD_PANEL = "/adpanel";
    public static final String DATA = "stubs/localserver/data/";

    private final HttpServer http;

    private LocalServer(HttpServer http) {
        this.http = http;
    }

    /** Starts the server on the given port of 127.0.0.1 (0: a free port). */
    public static LocalServer start(int port) throws IOException {
        LocalServer server = new LocalServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        server.handle(AD_PANEL, server::adPanel);
        server.handle("/img.png", exchange -> {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics graphics = image.getGraphics();
            graphics.setColor(new Color(0x1E88E5));
            graphics.fillRect(0, 0, 64, 64);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(exchange, "image/png", png.toByteArray());
        });
        ContentApi.register(server);
        DetailsApi.register(server);
        SettingsApi.register(server);
        PaymentApi.register(server);
        BrowseApi.register(server);
        server.http.start();
        return server;
    }

    public void handle(String path, HttpHandler handler) {
        http.createContext(path, handler);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + getPort() + path;
    }

    public void stop() {
        http.stop(0);
    }

    /** Reads a data file, "{base}" replaced by this server's base URL. */
    public String data(String name) throws IOException {
        return new String(Files.readAllBytes(Paths.get(DATA + name)), StandardCharsets.UTF_8).replace("{base}", url(""));
    }

    private void adPanel(HttpExchange exchange) throws IOException {
        String pkg = params(exchange).getOrDefault("PHSUGSG6783019KG", "");
        JsonElement answer = new JsonParser().parse(data("adpanel.json")).getAsJsonObject().get(pkg);
        String json = answer != null ? answer.toString() : "{\"STATUS\":false,\"MESSAGE\":\"unknown package\"}";
        send(exchange, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    /** The request's query and form-body fields, decoded. */
    public static Map<String, String> params(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    public static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        send(exchange, 200, type, body);
    }

    public static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        LocalServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url("") + " (ad panel: " + server.url(AD_PANEL) + ")");
    }
}
