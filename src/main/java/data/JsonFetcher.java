/*
 * Builds the URL from the static baseUrl, downloads the whole body and parses it as one JSON
 * object. It blocks the calling thread for up to the connect and read timeouts.
 */
package data;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Fetches one answer of the PIN-code data service: HTTP GET of baseUrl + the relative path and
 * query. Returns null on any failure. Called from AsyncTask workers only.
 */
public final class JsonFetcher {
    /** The service's base address, ending in "/"; the start and the tests set it. */
    public static String baseUrl = "http://localhost:8089/";

    private JsonFetcher() {
    }

    public static JSONObject fetch(String path) {
        try {
            // Only spaces are escaped: "states/Andhra Pradesh" becomes "states/Andhra%20Pradesh",
            // and other characters pass unchanged.
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path.replace(" ", "%20")).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status other than 200, redirects included, yields null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            // A body that is not a JSON object, such as an array, throws here and so also yields
            // null.
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }
}
