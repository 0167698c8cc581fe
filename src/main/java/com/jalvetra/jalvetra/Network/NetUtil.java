/*
 * Fetches a URL's body as text with one HttpURLConnection per call, and keeps no state between
 * calls.
 */
package com.jalvetra.jalvetra.Network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP GET for the catalogue calls, so it must run off the main thread.
 */
public class NetUtil {

    /**
     * Returns the response body as text, or null when the request fails, including an error
     * status from the server.
     */
    public String downloadData(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Fifteen seconds each for connecting and for each read, so a dead server makes the
            // call return null rather than hold its thread indefinitely.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line endings, so every line is rejoined with a newline; a body of
                // two CRLF-ended lines comes back with two plain newline endings.
                body.append(line).append('\n');
            }
            reader.close();
            return body.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on success and failure alike; the connection is null only when the URL could
            // not open one.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
