/*
 * Performs one HTTPS GET: the constructor stores the base URL and query parameters, callers may
 * fill headers first, and execute merges the parameters into the URL with appendQuery, sends the
 * request with those headers, and returns the status code with the whole body read as UTF-8 text.
 * The stream and connection are released whether the call succeeds or throws.
 */
package app.http;

import net.HttpResponse;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import kotlin.jvm.internal.Intrinsics;

public class HttpGetRequest {

    public final String url;

    // Request headers added to the connection.
    public final Map<String, String> headers;

    public final Map<String, String> params;

    public HttpGetRequest(final String url, final Map<String, String> params) {
        this.url = url;
        this.params = params;
        // Starts empty and is read only in execute, so entries must be added before that call.
        this.headers = new HashMap<>();
    }

    /**
     * Joins each entry as key=value with '&' between entries, writing a null value as an empty
     * string; for example, "/p?a=1" with {b=2} gives "/p?a=1&b=2", and "/p" gives "/p?b=2".
     */
    public final String appendQuery(final String url, final Map<String, String> params) {

        StringBuilder result= new StringBuilder();
        for(Map.Entry<String, String> entry : params.entrySet()) {
            if (result.length() > 0) {
                result.append("&");
            }
            result.append(entry.getKey()).append("=").append(entry.getValue() == null ? "" : entry.getValue());
        }

        final String query = result.toString();
        // With no parameters the URL is returned untouched, so no stray '?' or '&' is added.
        if(query.isEmpty()) {
            return url;
        }
        if(url.contains("?")) {
            // The '&' is left out when the URL already ends with one, so "/p?a=1&" plus b=2
            // becomes "/p?a=1&b=2" rather than doubling it.
            final String separatedQuery = !url.endsWith("&") ? Intrinsics.stringPlus("&", query) : query;
            return Intrinsics.stringPlus(url, separatedQuery);
        } else {
            return url + "?" + query;
        }
    }

    public HttpResponse execute() throws IOException {
        HttpsURLConnection conn = null;
        InputStream inputStream = null;
        try {
            String requestUrl =  appendQuery(url, params);
            String message = "GET Request URL: " + requestUrl;
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null);
            }
            URL url = new URL(requestUrl);
            conn = (HttpsURLConnection) url.openConnection();
            // Both timeouts are in milliseconds, so connecting and each read may wait up to ten
            // seconds before an exception ends the call.
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("GET");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.addRequestProperty(header.getKey(), header.getValue());
            }
            conn.connect();
            int statusCode = conn.getResponseCode();
            inputStream = conn.getInputStream();
            final String data;
            if (inputStream != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                final char[] buf = new char[8192];
                final StringBuilder sbData = new StringBuilder();
                int read;
                // Reads up to 8192 characters at a time until the reader returns -1, so a body of
                // any length is collected whole.
                while ((read = reader.read(buf)) != -1) {
                    sbData.append(buf, 0, read);
                }
                data = sbData.toString();
            } else {
                // No input stream, so there is no body to read.
                data = null;
            }
            return new HttpResponse(statusCode, data, 1);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if(conn != null) {
                conn.disconnect();
            }
        }
    }

}
