/*
 * Shared helpers for the hub-backed tests. startHub launches ExchangeHub.java as a separate JVM
 * and waits until port 8480 accepts connections. edxml writes edited copies of the sample files,
 * entry and docId read the SDK's JSON answers, and openHandles counts open descriptors so that
 * tests can check that files were closed. The hub starts at most once per JVM and is killed by a
 * shutdown hook, so its in-memory messages accumulate across test classes.
 */
package com.pelvitec.sdkofficelocal;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Starts the hub stand-in (../stubs/ExchangeHub.java, seen from target/) once for all tests, and
 * writes edXML variants of the sample files.
 */
final class TestSupport {

    /**
     * This stays null until the first startHub call. It is shared by every test class in the JVM,
     * which is why startHub is synchronized.
     */
    private static Process hub;

    private TestSupport() {
    }

    static synchronized void startHub() throws Exception {
        if (hub != null) {
            return;
        }
        // Uses the same Java installation that runs the tests; launching a .java source file
        // directly needs Java 11 or later.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        hub = new ProcessBuilder(java, "../stubs/ExchangeHub.java").redirectErrorStream(true)
                .redirectOutput(new File("hub.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(hub::destroy));
        // Polls every 200 ms for up to 60 s while the source file compiles and starts. The first
        // successful connection is closed at once and ends the wait.
        long deadline = System.currentTimeMillis() + 60000;
        while (true) {
            try (Socket socket = new Socket("127.0.0.1", 8480)) {
                return;
            } catch (IOException notYet) {
                if (System.currentTimeMillis() > deadline) {
                    throw new IllegalStateException("The hub stand-in did not start on port 8480");
                }
                Thread.sleep(200);
            }
        }
    }

    /**
     * Writes the sample file with each pair of replacements applied and returns its path.
     */
    static String edxml(String sample, String... replacements) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get("test-classes", sample)), StandardCharsets.UTF_8);
        // replacements must come as (old, new) pairs and are applied in order. A pair whose old
        // text is absent leaves the file unchanged without any error.
        for (int i = 0; i < replacements.length; i += 2) {
            text = text.replace(replacements[i], replacements[i + 1]);
        }
        // Each call creates a fresh name in the working directory, and deleteOnExit removes the
        // file when the JVM ends.
        File file = File.createTempFile("edxml", ".edxml", new File("."));
        file.deleteOnExit();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    /**
     * The entry with this docId in a list answer, or null.
     */
    static JSONObject entry(String list, String docId) {
        JSONArray array = new JSONArray(list);
        for (int i = 0; i < array.length(); i++) {
            // The first match wins; an entry without a docId makes getString throw.
            if (array.getJSONObject(i).getString("docId").equals(docId)) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    static String docId(String sendAnswer) {
        return new JSONObject(sendAnswer).getString("docId");
    }

    /**
     * How many of this process's open file handles point at a path ending with this text (Linux).
     */
    static long openHandles(String pathEnd) throws IOException {
        // Each entry under /proc/self/fd is a symlink to an opened file. A descriptor that closes
        // between listing and reading is caught and counted as no match.
        try (Stream<Path> handles = Files.list(Paths.get("/proc/self/fd"))) {
            return handles.filter(handle -> {
                try {
                    return Files.readSymbolicLink(handle).toString().endsWith(pathEnd);
                } catch (IOException closedMeanwhile) {
                    return false;
                }
            }).count();
        }
    }
}
