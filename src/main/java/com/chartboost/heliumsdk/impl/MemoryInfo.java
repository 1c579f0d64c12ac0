package com.chartboost.heliumsdk.impl;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/** The device's total memory, as the kernel reports it. */
public final class MemoryInfo {
    private MemoryInfo() {
    }

    /** Total memory in kB (MemTotal of /proc/meminfo), 0 when it can't be read. */
    public static long getTotalMemory() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (line.startsWith("MemTotal:")) {
                    return Long.parseLong(line.replaceAll("\\D+", ""));
                }
            }
        } catch (IOException | NumberFormatException e) {
            return 0L;
        }
        return 0L;
    }
}
