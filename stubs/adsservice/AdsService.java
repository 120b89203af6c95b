package adsservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.TreeMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the maker's ads service (an ad service, not to be had): a small HTTP server on this machine for
 * display_ads, download_app, check_version_code and the tracker's call. It answers from ads_service.json beside
 * it, serves the icons it lists (placeholders in icons/, one coloured shape each), and records each call it receives.
 */
public class AdsService {
    private static final Path DIR = Paths.get("stubs", "adsservice");

    public final JSONObject data;
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final String baseUrl;
    private final HttpServer server;

    /** Serves at baseUrl, the address LoadMakSekure gives the app. */
    public AdsService(String baseUrl) throws IOException, JSONException {
        this.baseUrl = baseUrl;
        data = new JSONObject(new String(Files.readAllBytes(DIR.resolve("ads_service.json")), StandardCharsets.UTF_8));
        URL url = new URL(baseUrl);
        server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring(1);
        byte[] answer;
        try {
            if (call.startsWith("icons/")) {
                answer = Files.readAllBytes(DIR.resolve(call));
            } else {
                Map<String, String> params = readForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                received.add(call + " " + params);
                answer = answer(call, params).getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(200, answer.length);
        } catch (JSONException | RuntimeException e) {
            answer = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, answer.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private String answer(String call, Map<String, String> params) throws JSONException {
        switch (call) {
            case "display_ads":
                JSONArray places = new JSONObject(data.toString()).getJSONArray("places");
                for (int i = 0; i < places.length(); i++) {
                    JSONArray ads = places.getJSONObject(i).getJSONArray("ads");
                    for (int a = 0; a < ads.length(); a++) {
                        ads.getJSONObject(a).put("icon", baseUrl + ads.getJSONObject(a).getString("icon"));
                    }
                }
                return new JSONObject().put("places", places).toString();
            case "check_version_code":
                int latest = data.getJSONObject("versions").optInt(params.get("package_name"), 0);
                return new JSONObject().put("flag", latest > Integer.parseInt(params.get("version_code"))).toString();
            case "download_app":
            case "tracker":
                return new JSONObject().put("status", "recorded").toString();
            default:
                throw new IllegalArgumentException("no such call: " + call);
        }
    }

    private static Map<String, String> readForm(String body) {
        Map<String, String> params = new TreeMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
