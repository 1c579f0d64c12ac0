package com.chartboost.heliumsdk.impl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Uploads one file of events that an earlier upload left behind (a fallback file) to athena's API
 * address; the file is deleted once the server took it.
 */
public class PostEventFileTask extends BaseTask<IndexedValue<String>> {
    private final long timestamp;
    private final File file;
    private final String sessionKey;

    public PostEventFileTask(long timestamp, File file, String sessionKey) {
        this.timestamp = timestamp;
        this.file = file;
        this.sessionKey = sessionKey;
    }

    @Override
    public Object execute() {
        IndexedValue<String> result;
        try {
            String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            result = FileUtils2.request(AthenaConfig.getApiUrl(), content, AthenaConfig.getTimeoutMillis());
        } catch (Exception e) {
            result = new IndexedValue<>(-1, String.valueOf(e.getMessage()));
        }
        if (result.position == 0) {
            FileUtils2.deleteFile(file);
        }
        return result;
    }

    @Override
    public String getTaskName() {
        return "PostEventFile-" + sessionKey + "-" + timestamp;
    }
}
