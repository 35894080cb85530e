// Stand-in for Logan (com.dianping.logan: not served, and the real one writes through its native library
// liblogan.so, which can't load on the JVM): each log line (time, type, thread, text) is encrypted with the configured AES key/IV
// (AES/CBC, Base64, one line each) and appended at once to the day's file (yyyy-MM-dd) under the
// configured path; an upload posts one day's file. Lines written before init have nowhere to go and are dropped.
package com.dianping.logan;

import android.util.Base64;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Logan {
    private static LoganConfig config;

    public static void init(LoganConfig loganConfig) {
        config = loganConfig;
        new File(config.path).mkdirs();
    }

    public static synchronized void w(String log, int type) {
        if (config == null) return;
        long now = System.currentTimeMillis();
        String line = now + "\t" + type + "\t" + Thread.currentThread().getName() + "\t" + log;
        // Each line is stored as Base64 text of its own ciphertext; Logan's native writer instead
        // compresses and encrypts into its own binary format, so Logan's parsers cannot read these
        // files.
        try (FileWriter out = new FileWriter(new File(config.path, day(now)), true)) {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(config.encryptKey16, "AES"), new IvParameterSpec(config.encryptIv16));
            out.write(Base64.encodeToString(cipher.doFinal(line.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP) + "\n");
        } catch (Exception ignored) {
            // Logging never breaks the caller.
        }
    }

    /** Lines are written as they come, so there is nothing held back to flush. */
    public static void f() { }

    public static void s(String url, String date, String appId, String unionId, String deviceId, String buildVersion,
                         String appVersion, SendLogCallback sendLogCallback) {
        Map<String, String> headers = new HashMap<>();
        headers.put("date", date);
        headers.put("appId", appId);
        headers.put("unionId", unionId);
        headers.put("deviceId", deviceId);
        headers.put("buildVersion", buildVersion);
        headers.put("appVersion", appVersion);
        s(url, date, headers, sendLogCallback);
    }

    /** Posts the log file of the given day (yyyy-MM-dd) with the headers, off the calling thread. */
    public static void s(String url, String date, Map<String, String> headers, SendLogCallback sendLogCallback) {
        new Thread(() -> {
            int code = -1;
            byte[] body = new byte[0];
            try {
                File file = new File(config.path, date);
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "binary/octet-stream");
                if (headers != null) for (Map.Entry<String, String> h : headers.entrySet()) conn.setRequestProperty(h.getKey(), h.getValue());
                try (OutputStream out = conn.getOutputStream()) {
                    if (file.exists()) out.write(Files.readAllBytes(file.toPath()));
                }
                code = conn.getResponseCode();
                try (InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int n; in != null && (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
                    body = bytes.toByteArray();
                }
            } catch (Exception ignored) {
                // The callback gets code -1.
            }
            if (sendLogCallback != null) sendLogCallback.onLogUpload(code, body);
        }, "logan-upload").start();
    }

    private static String day(long millis) { return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis)); }
}
