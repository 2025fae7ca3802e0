package com.soldetix;

import android.os.Looper;

import org.robolectric.Shadows;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the replacement of the app's servers (stubs/server/server.py) once for the test run, on
 * the port the pom points soldetix.base_url at, and keeps its log; and waits for the app's
 * answers, which come back to the main looper.
 */
public final class Servers {
    /**
     * Written by the reader thread while tests read it, hence the synchronized StringBuffer.
     */
    private static final StringBuffer log = new StringBuffer();
    private static Process process;

    public static synchronized void start() throws Exception {
        int port = URI.create(System.getProperty("soldetix.base_url")).getPort();
        // Every test calls start, and whatever already answers on the port is reused, so only the
        // first call launches the server. A server started outside leaves the log empty.
        if (listening(port)) return;
        // Stderr is merged so the log also holds the server's errors.
        process = new ProcessBuilder("python3", "stubs/server/server.py", "--port", "" + port).redirectErrorStream(true).start();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                // Draining the output keeps the server from blocking on a full pipe.
                for (String line; (line = in.readLine()) != null; ) log.append(line).append('\n');
            } catch (Exception ignored) {
            }
        });
        // A daemon reader never keeps the JVM alive.
        reader.setDaemon(true);
        reader.start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // Polls at most 200 × 50 ms, about ten seconds.
        for (int i = 0; i < 200 && !listening(port); i++) Thread.sleep(50);
        if (!listening(port)) throw new IllegalStateException("server did not start:\n" + log);
    }

    private static boolean listening(int port) {
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The last code the verification stand-in logged for the number (digits with country code). */
    public static String verificationCode(String number) {
        // The number goes into the pattern unescaped, so it must be digits only. The loop keeps
        // the last match, and the result is null when none was logged.
        Matcher m = Pattern.compile("verification code for \\+" + number + ": (\\d+)").matcher(log);
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    /** Posts a form to the server as the user with the token; answers the JSON it returns. */
    public static String post(String token, String path, String form) throws Exception {
        // The path is appended as is, with no slash added.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("soldetix.base_url") + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Authorization", token);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // HttpURLConnection throws here on an error status, so only successful answers come back.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper until the condition holds (at most twenty seconds). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 1000 × 20 ms makes the twenty seconds. Each round first runs the main looper's queued
        // tasks, then sleeps so background threads can answer.
        for (int i = 0; i < 1000; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
