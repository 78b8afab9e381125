package com.jt.hanyong;


import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Asks the backend stand-in directly, as another client would. */
public final class NewsClient {

    private NewsClient() {
    }

    public static String post(String path, String form) {
        try {
            return send(path, form);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String send(String path, String form) throws Exception {
        URL url = new URL("http://127.0.0.1:" + Integer.getInteger("backend.port", 8765) + "/" + path);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            for (int b; (b = in.read()) >= 0; ) {
                body.write(b);
            }
        }
        return new String(body.toByteArray(), StandardCharsets.UTF_8);
    }
}
