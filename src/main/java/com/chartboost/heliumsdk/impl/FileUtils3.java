/*
 * Static file helpers: deleting a directory tree, picking an app storage directory, and reading a
 * whole file into a string. As a side effect, readFileToString stores the file text in
 * DefaultTagHolder under "ssp" when ViewabilityFlags is enabled, and an empty string when it is
 * not.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class FileUtils3 {
    /**
     * Acts only on an existing directory that lists at least one child. A plain file, a missing
     * path or an empty directory is returned from without deleting it. A parent still holding such
     * an empty directory is not removed either, since File.delete does not remove non-empty
     * directories. Delete results are ignored.
     */
    public static void deleteRecursively(File file) {
        File[] listFiles;
        if (file == null || !file.exists() || !file.isDirectory() || (listFiles = file.listFiles()) == null || listFiles.length <= 0) {
            return;
        }
        for (File file2 : listFiles) {
            if (file2.isFile()) {
                file2.delete();
            } else if (file2.isDirectory()) {
                deleteRecursively(file2);
            }
        }
        file.delete();
    }

    /**
     * Prefers the external files directory when storage reports "mounted" and that directory
     * exists. Otherwise it uses the internal files directory, and otherwise returns an empty
     * string. If getExternalStorageState throws, the state stays empty and only the internal
     * directory is tried.
     */
    public static String getCachePath(Context context) {
        String str = "";
        try {
            str = Environment.getExternalStorageState();
        } catch (NullPointerException | IncompatibleClassChangeError unused) {
        }
        if ("mounted".equals(str)) {
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir != null && externalFilesDir.exists()) {
                return externalFilesDir.getAbsolutePath();
            }
        }
        File filesDir = context.getFilesDir();
        if (filesDir != null && filesDir.exists()) {
            return filesDir.getAbsolutePath();
        }
        return "";
    }

    /**
     * Returns "" for a null or empty path. It returns null for a missing or non-regular file, an
     * empty file or a read error, so callers see two different failure values. The file is read in
     * 1024-char chunks with the platform default charset; a 2500-char file takes reads of 1024,
     * 1024 and 452.
     */
    public static String readFileToString(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        File file = new File(str);
        if (file.exists() && file.isFile()) {
            FileReader fileReader = null;
            try {
                fileReader = new FileReader(file);
                char[] cArr = new char[1024];
                StringBuffer stringBuffer = new StringBuffer();
                while (true) {
                    int read = fileReader.read(cArr);
                    if (read == -1) {
                        break;
                    }
                    stringBuffer.append(cArr, 0, read);
                }
                // An empty file returns here, before DefaultTagHolder is updated.
                if (stringBuffer.length() == 0) {
                    return null;
                }
                DefaultTagHolder.getInstance().put("ssp", ViewabilityFlags.isEnabled() ? stringBuffer.toString() : "");
                fileReader.close();
                return stringBuffer.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
        return null;
    }
}
