/*
 * Sends one request to the account service and returns its status and body. call turns the params
 * into a JSON object, POSTs it to baseUrl() followed by the endpoint, and reads the reply with
 * read. The base address is a string resource fetched through the running application, so callers
 * need no Context. Each call opens and disconnects its own connection and blocks until the reply
 * is read, so it must run off Android's main thread.
 */
package com.elnevex.myashampoologin.api;

import android.content.Context;

import com.elnevex.droid.commander.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls the account service: the params go as one JSON object in a POST to the endpoint under the
 * base address of the setting account_api_url (res/values/config.xml). The answer is the HTTP
 * status and the body, error bodies included.
 */
public class ApiClient {

    /**
     * Endpoint names are appended to the base address as they stand, with nothing inserted between
     * them, so the configured address must end where a name can follow.
     */
    public static final String LOGIN = "login";
    public static final String REGISTER = "register";
    public static final String ACCESS_TOKEN = "access_token";

    /**
     * Used as both the connect and the read timeout, so a call can wait up to 15 seconds to
     * connect and again for each blocking read.
     */
    private static final int TIMEOUT_MS = 15000;

    public static ApiResponse call(String packageName, HashMap<String, Object> params, String endpoint)
            throws IOException, JSONException {

        // Each param becomes a top-level JSON field; JSONObject.put throws JSONException for a NaN
        // or infinite double, which call passes on.
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            json.put(param.getKey(), param.getValue());
        }

        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + endpoint).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("User-Agent", packageName);
            // try-with-resources closes the stream, so the whole body is sent before
            // getResponseCode waits for the reply.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // A status of 400 or above puts the body on the error stream, which is null when the
            // server sends none; the body is then an empty string, so the caller still gets the
            // status.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new ApiResponse(code, in == null ? "" : read(in));
        } finally {
            // Runs on success and on any exception, so the connection is released even when
            // writing or reading fails.
            connection.disconnect();
        }
    }

    /**
     * The tasks hand over no Context, so the setting is read through the running application.
     */
    private static String baseUrl() throws IOException {
        // currentApplication is reached by reflection; a missing method, a null application or a
        // missing resource all surface as an IOException, just like a network failure.
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app.getString(R.string.account_api_url);
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new IOException("the account service address can't be read", e);
        }
    }

    /**
     * Reads to the end of the stream in 4096-byte chunks and decodes everything as UTF-8 only at
     * the end, so a character split across chunks still decodes; the stream is closed even on
     * failure.
     */
    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        }
    }
}
