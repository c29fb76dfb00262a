// Stand-in for the PIN-code data service that data.JsonFetcher calls: a local HTTP server answering its six request forms from pincodes.txt.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import data.JsonFetcher;

/**
 * Forms: states-india; STATE; STATE/District?page=N; STATE/District/Office; pincode/PIN;
 * pincode-search?page=N&q=TEXT (all with data=1). Links use "_" for spaces. Unknown paths answer 404.
 */
public final class PinCodeServer {
    private static final String[] OFFICE_KEYS = {"officename", "pincode", "officetype", "deliverystatus",
            "divisionname", "regionname", "circlename", "taluk", "telephone", "related_suboffice", "related_headoffice"};
    private static final int[] OFFICE_COLUMNS = {4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
    private static final int PAGE_SIZE = 2;
    private static HttpServer server;
    private static List<String[]> rows;

    private PinCodeServer() {
    }

    /** Starts the server on a free loopback port and points data.JsonFetcher at it; returns its base address. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            rows = load();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", PinCodeServer::handle);
            server.start();
        }
        JsonFetcher.baseUrl = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                + server.getAddress().getPort() + "/";
        return JsonFetcher.baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static List<String[]> load() throws IOException {
        List<String[]> list = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                PinCodeServer.class.getResourceAsStream("pincodes.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.startsWith("#") && !line.trim().isEmpty()) {
                    list.add(line.split("\\|"));
                }
            }
        }
        return list;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        JSONObject answer;
        try {
            answer = answer(exchange.getRequestURI());
        } catch (JSONException | RuntimeException e) {
            answer = null;
        }
        byte[] body = (answer == null ? "{}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static JSONObject answer(URI uri) throws JSONException {
        String[] parts = uri.getPath().substring(1).split("/");
        String query = uri.getRawQuery() == null ? "" : uri.getRawQuery();
        if (parts.length == 1 && parts[0].equals("states-india")) {
            JSONArray states = new JSONArray();
            Set<String> seen = new LinkedHashSet<>();
            for (String[] row : rows) {
                if (seen.add(row[2])) {
                    states.put(new JSONObject().put("name", row[0]).put("short_name", row[1]).put("slug", row[2]));
                }
            }
            return new JSONObject().put("data", states);
        }
        if (parts.length == 1 && parts[0].equals("pincode-search")) {
            String text = param(query, "q").toLowerCase(Locale.ROOT);
            List<JSONObject> found = new ArrayList<>();
            for (String[] row : rows) {
                if (!text.isEmpty() && (row[4].toLowerCase(Locale.ROOT).contains(text)
                        || row[3].toLowerCase(Locale.ROOT).contains(text) || row[5].startsWith(text))) {
                    found.add(office(row).put("districtname", row[3]).put("state", state(row)));
                }
            }
            return new JSONObject().put("data", page(found, param(query, "page")));
        }
        if (parts.length == 2 && parts[0].equals("pincode")) {
            JSONArray offices = new JSONArray();
            for (String[] row : rows) {
                if (row[5].equals(parts[1])) {
                    offices.put(office(row).put("districtname", row[3]).put("state", state(row)));
                }
            }
            return offices.length() == 0 ? null : new JSONObject().put("data", offices);
        }
        List<String[]> match = new ArrayList<>();
        for (String[] row : rows) {
            if (row[2].equals(parts[0]) && (parts.length < 2 || link(row[3]).equals(parts[1]))
                    && (parts.length < 3 || link(row[4]).equals(parts[2]))) {
                match.add(row);
            }
        }
        if (match.isEmpty() || parts.length > 3) {
            return null;
        }
        if (parts.length == 1) {
            JSONArray districts = new JSONArray();
            Set<String> seen = new LinkedHashSet<>();
            for (String[] row : match) {
                if (seen.add(row[3])) {
                    districts.put(new JSONObject().put("districtname", row[3]));
                }
            }
            return new JSONObject().put("state", state(match.get(0))).put("data", districts);
        }
        if (parts.length == 2) {
            List<JSONObject> offices = new ArrayList<>();
            for (String[] row : match) {
                offices.add(office(row));
            }
            return new JSONObject().put("data", page(offices, param(query, "page")));
        }
        JSONArray offices = new JSONArray();
        for (String[] row : match) {
            offices.put(office(row).put("districtname", row[3]));
        }
        return new JSONObject().put("state", state(match.get(0))).put("data", offices);
    }

    private static JSONObject office(String[] row) throws JSONException {
        JSONObject office = new JSONObject();
        for (int i = 0; i < OFFICE_KEYS.length; i++) {
            office.put(OFFICE_KEYS[i], row[OFFICE_COLUMNS[i]]);
        }
        return office;
    }

    private static JSONObject state(String[] row) throws JSONException {
        return new JSONObject().put("slug", row[2]).put("name", row[0]);
    }

    private static JSONObject page(List<JSONObject> items, String page) throws JSONException {
        int last = Math.max(1, (items.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int current = page.isEmpty() ? 1 : Math.min(Math.max(1, Integer.parseInt(page)), last);
        JSONArray data = new JSONArray();
        for (int i = (current - 1) * PAGE_SIZE; i < Math.min(items.size(), current * PAGE_SIZE); i++) {
            data.put(items.get(i));
        }
        return new JSONObject().put("current_page", current).put("last_page", last).put("data", data);
    }

    private static String link(String name) {
        return name.replace(" ", "_");
    }

    private static String param(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }
}
