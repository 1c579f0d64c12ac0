/*
 * Posts JSON to athena URLs, reads a server's clock from its Date header and manages the files of
 * a directory. readCached sits on top of request and keeps the last good body of each URL, with
 * its fetch time, in two maps guarded by the lock of the cache map. request and requestServerTime
 * each open one HttpURLConnection and disconnect it in their finally blocks. The file helpers
 * build on listFiles, which turns a missing or unreadable directory into an empty list, so
 * deleteDirectory and listFilesByTime do nothing for such a path.
 */
package com.chartboost.heliumsdk.impl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Athena's requests and files. Request answers are IndexedValues: position 0 with the body (or time)
 * on success, 1 for a cached answer still fresh, -1 with the reason on failure.
 */
public final class FileUtils2 {
    /**
     * Last body that each URL answered with a 200; it is written together with fetchedAt, and only
     * under this map's lock.
     */
    private static final Map<String, String> cache = new HashMap<>();
    private static final Map<String, Long> fetchedAt = new HashMap<>();

    private FileUtils2() {
    }

    /**
     * Posts the body to the url unless an answer from it is younger than the expiration (then
     * position 1, the cached body); a fresh answer is kept for the next call.
     */
    public static IndexedValue<String> readCached(String url, String body, long expiration) {
        synchronized (cache) {
            Long time = fetchedAt.get(url);
            // With an expiration of 60000, a body fetched 30 s ago is returned as position 1,
            // while one fetched 90 s ago leads to a new post; a URL never fetched always posts.
            if (time != null && System.currentTimeMillis() - time < expiration) {
                return new IndexedValue<>(1, cache.get(url));
            }
        }
        // The post runs outside the lock, so two callers that both find the entry stale can post
        // at the same time, and the later answer wins the cache.
        IndexedValue<String> result = request(url, body, AthenaConfig.getTimeoutMillis());
        // Only a position 0 answer is stored; a failure leaves any older cached body and its time
        // as they were.
        if (result.position == 0) {
            synchronized (cache) {
                cache.put(url, result.value);
                fetchedAt.put(url, System.currentTimeMillis());
            }
        }
        return result;
    }

    /** Posts JSON content to the url and answers the body of a 200. */
    public static IndexedValue<String> request(String url, String content, long timeoutMillis) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout((int) timeoutMillis);
            connection.setReadTimeout((int) timeoutMillis);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(content.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Only 200 counts as success; any other status, 201 or 204 included, becomes position
            // -1 with "http " and the code.
            if (code != HttpURLConnection.HTTP_OK) {
                return new IndexedValue<>(-1, "http " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                return new IndexedValue<>(0, readAll(in));
            }
        } catch (Exception e) {
            // A null exception message becomes the text "null" through String.valueOf.
            return new IndexedValue<>(-1, String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The time a server answers in its Date header, in millis. */
    public static IndexedValue<Long> requestServerTime(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("HEAD");
            // Getting the response code performs the HEAD request, so the Date header is read from
            // a real answer.
            connection.getResponseCode();
            long date = connection.getDate();
            // getDate gives 0 when the answer carries no Date header, which is reported as a
            // failure.
            return date > 0 ? new IndexedValue<>(0, date) : new IndexedValue<>(-1, 0L);
        } catch (Exception e) {
            return new IndexedValue<>(-1, 0L);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // The whole body is buffered in memory and decoded as UTF-8, whatever charset the server
        // declares.
        return out.toString("UTF-8");
    }

    public static void deleteDirectory(String path) throws IOException {
        File dir = new File(path);
        // Children are removed depth first, so each subdirectory is empty before it is deleted
        // itself; the first file that can't be deleted throws and leaves the rest in place.
        for (File file : listFiles(path)) {
            if (file.isDirectory()) {
                deleteDirectory(file.getPath());
            } else if (!file.delete()) {
                throw new IOException("cannot delete " + file);
            }
        }
        // For a path that doesn't exist, nothing is listed and nothing is deleted, so the call
        // simply returns.
        if (dir.exists() && !dir.delete()) {
            throw new IOException("cannot delete " + dir);
        }
    }

    public static List<File> listFiles(String dir) {
        // File.listFiles gives null when the path is not a directory or can't be read, and that
        // case becomes an empty list.
        File[] files = new File(dir).listFiles();
        List<File> list = new ArrayList<>();
        if (files != null) {
            Collections.addAll(list, files);
        }
        return list;
    }

    /** The files last changed at or before the time, oldest first. */
    public static List<File> listFilesByTime(String dir, long time) {
        List<File> list = new ArrayList<>();
        for (File file : listFiles(dir)) {
            // The bound is inclusive: a file changed exactly at the given time is listed.
            if (file.lastModified() <= time) {
                list.add(file);
            }
        }
        // The sort is stable, so files with equal times keep their listing order.
        Collections.sort(list, Comparator.comparingLong(File::lastModified));
        return list;
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }
}
