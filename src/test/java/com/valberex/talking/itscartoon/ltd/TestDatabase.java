package com.valberex.talking.itscartoon.ltd;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Writes the database file that the app reads in a test: Admin with TURN and the ad codes, and numbered items. */
final class TestDatabase {

    private static File file;

    static void write(String turn, int home, int trending, int plays) throws IOException {
        if (file == null) {
            file = File.createTempFile("database", ".json");
            file.deleteOnExit();
            System.setProperty("firebase.database.file", file.getPath());
        }
        String json = "{\"Admin\": {\"TURN\": \"" + turn + "\", \"FB_Banner_Code\": \"banner\","
                + " \"FB_Interstitial_Code\": \"interstitial\", \"FB_Native_Code\": \"native\"},"
                + " \"HomeData\": " + items("Home", home) + ", \"TrendingData\": " + items("Trending", trending)
                + ", \"PlayData\": " + items("Play", plays) + "}";
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Children 1..n, each with Image "name-i.mp4" and Title "name i". */
    private static String items(String name, int n) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 1; i <= n; i++) {
            json.append(i > 1 ? ", " : "").append('"').append(i).append("\": {\"Image\": \"")
                    .append(name.toLowerCase()).append('-').append(i).append(".mp4\", \"Title\": \"")
                    .append(name).append(' ').append(i).append("\"}");
        }
        return json.append('}').toString();
    }
}
