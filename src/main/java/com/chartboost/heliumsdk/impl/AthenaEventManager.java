/*
 * Gives callers one store for events, app-id and config records, and for pending upload files kept
 * under the app's files directory. Almost every method passes the matching table name to the
 * database opened in the constructor. When the database throws a DatabaseException, the method
 * hands it to ErrorTracker and returns a fallback such as -1, 0, null or false instead of
 * throwing. The file methods work on two directories under cacheDirPath. collectPendingFiles marks
 * files for upload and hands them to a callback, and cleanupEvents later deletes the files whose
 * upload ids are listed. Both methods delete the fallbackEndpoint directory whole.
 */
package com.chartboost.heliumsdk.impl;

import android.util.Log;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.transsion.athena.data.AppIdData;
import com.transsion.ga.DatabaseException;
import com.transsion.ga.ErrorTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AthenaEventManager {

    /**
     * Opened once per instance; deleteCacheFiles closes it and releaseDatabase only sets its
     * released flag, so later calls still reach this same object.
     */
    private final AthenaDatabase database;

    /**
     * Base path for both cache directories, fixed at construction from the context's files
     * directory.
     */
    private final String cacheDirPath;

    public AthenaEventManager() {
        // Both init calls run before the database is built, so the logger is ready for the error
        // paths below.
        AdPrefixProvider.init();
        SdkLogger2.init();
        database = new AthenaDatabase(AppContextHolder2.getInstance().getContext(), "athena.db");
        cacheDirPath = AppContextHolder2.getInstance().getContext().getFilesDir().getPath();
    }

    public void insertAppIds(List<AppIdData> list, int length) {
        try {
            database.insertAppIds(AthenaDatabase.TableName.APPID_CONFIG, list, length);
        } catch (DatabaseException throwable) {
            ErrorTracker.getInstance().track(throwable);
        }
    }

    public void replaceAppIds(List<AppIdData> list) {
        try {
            database.replaceAppIds(AthenaDatabase.TableName.APPID_CONFIG, list);
        } catch (DatabaseException throwable) {
            ErrorTracker.getInstance().track(throwable);
        }
    }

    public void insertEvent(String event, long startTime) {
        try {
            database.insertEvent(AthenaDatabase.TableName.EVENTS, event, startTime);
        } catch (DatabaseException throwable) {
            ErrorTracker.getInstance().track(throwable);
        }
    }

    public void saveTid(PlacementPolicy policy) {
        try {
            database.saveTid(AthenaDatabase.TableName.TID_CONFIG, policy);
        } catch (DatabaseException throwable) {
            ErrorTracker.getInstance().track(throwable);
        }
    }

    /**
     * Returns -1 when the database throws, while queryEventCount returns 0 on the same failure.
     */
    public int queryEvents(int count, ValueCallback<String> callback) {
        try {
            return database.queryEvents(AthenaDatabase.TableName.EVENTS, count, callback);
        } catch (DatabaseException throwable) {
            ErrorTracker.getInstance().track(throwable);
            return -1;
        }
    }

    public int queryEventCount(long startTime, long endTime, String eventName) {
        try {
            return database.queryEventCount(AthenaDatabase.TableName.EVENTS, startTime, endTime, eventName);
        } catch (DatabaseException throwable) {
            ErrorTracker.getInstance().track(throwable);
            return 0;
        }
    }

    public List<AppIdData> getAppIds() {
        try {
            return database.getAppIds(AthenaDatabase.TableName.APPID_CONFIG);
        } catch (DatabaseException throwable) {
            ErrorTracker.getInstance().track(throwable);
            return null;
        }
    }

    /**
     * The database is closed before any file deletion and stays closed even if deletion fails; a
     * failed delete is only logged.
     */
    public void deleteCacheFiles() {
        database.closeDatabase();
        try {
            FileUtils2.deleteDirectory(cacheDirPath + File.separator + AthenaConfig.fallbackDomain);
            FileUtils2.deleteDirectory(cacheDirPath + File.separator + AthenaConfig.fallbackEndpoint);
        } catch (Exception throwable) {
            SdkLogger2.INSTANCE.error(Log.getStackTraceString(throwable));
        }
    }

    public int insertEventRecord(TrackingEvent event) {
        // Status 1 or 2 gives 1 and any other status, such as 0 or 3, gives 0.
        int isRepeated = event.getStatus() == 1
                || event.getStatus() == 2 ? 1 : 0;
        try {
            return database.insertEventRecord(AthenaDatabase.TableName.EVENTS, event, isRepeated);
        } catch (DatabaseException throwable) {
            ErrorTracker.getInstance().track(throwable);
            return 0;
        }
    }

    public void updateEventStatus(List<AppIdData> list, String eventTraceId) {
        try {
            database.updateEventStatus(AthenaDatabase.TableName.EVENTS, list, eventTraceId);
        } catch (DatabaseException throwable) {
            ErrorTracker.getInstance().track(throwable);
        }
    }

    public void saveConfig(PlaybackResult playbackResult, boolean hasCache) {
        try {
            database.saveConfig(AthenaDatabase.TableName.APPID_CONFIG, playbackResult, hasCache);
        } catch (DatabaseException throwable) {
            ErrorTracker.getInstance().track(throwable);
        }
    }

    /**
     * Returns null whenever the query throws.
     */
    public EventBatch queryEventBatch(long startTime, long created, String sessionId, int index, int offset) {
        try {
            return database.queryEventBatch(AthenaDatabase.TableName.EVENTS, startTime, created, sessionId, index, offset);
        } catch (DatabaseException throwable) {
            ErrorTracker.getInstance().track(throwable);
        }
        return null;
    }

    /**
     * True means the delete call returned without throwing, not that a matching row existed.
     */
    public boolean deleteEventsById(int item) {
        try {
            database.deleteEventsById(AthenaDatabase.TableName.EVENTS, item);
            return true;
        } catch (DatabaseException throwable) {
            ErrorTracker.getInstance().track(throwable);
        }
        return false;
    }

    public int insertEventBatch(ArrayList<TrackingEvent> eventArrayList, ValueCallback<LongSparseArray<Integer>> callback) {
        try {
            return database.insertEventBatch(AthenaDatabase.TableName.EVENTS, eventArrayList, callback);
        } catch (DatabaseException throwable) {
            ErrorTracker.getInstance().track(throwable);
        }
        return 0;
    }

    /**
     * Only files that listFilesByTime returns for currentTimestamp are considered; each file that
     * qualifies becomes one PostEventFileTask keyed by the session key for the same timestamp.
     */
    public void collectPendingFiles(long currentTimestamp, Callback2 callback) {
        String requestDir = cacheDirPath + File.separator + AthenaConfig.fallbackDomain;
        if (new File(requestDir).exists()) {
            for (File file : FileUtils2.listFilesByTime(requestDir, currentTimestamp)) {
                // A name that already holds "upload" was marked on an earlier pass and is
                // forwarded without renaming again.
                if (!file.getName().contains("upload")) {
                    if (file.getName().startsWith("f_") || file.getName().startsWith("r_")) {
                        // For example, "f_12-a" is renamed to "f_12-a" followed by "upload" and
                        // the current milliseconds, which marks it as handed out.
                        final File newFile = new File(file.getPath() + "upload" + System.currentTimeMillis());
                        // If the rename fails, the file is dropped for this pass and stays
                        // unmarked for the next scan.
                        if (file.renameTo(newFile)) {
                            file = newFile;
                        } else {
                            file = null;
                        }
                    } else {
                        // Unmarked files without an "f_" or "r_" prefix are never forwarded.
                        file = null;
                    }
                }
                if (file != null) {
                    callback.onTask(new PostEventFileTask(currentTimestamp, file, ServiceLocator.getInstance().getSessionKey(currentTimestamp)));
                }
            }
        }
        // The endpoint directory is deleted whether or not any request file was found.
        String endpointDir = cacheDirPath + File.separator + AthenaConfig.fallbackEndpoint;
        if (new File(endpointDir).exists()) {
            try {
                FileUtils2.deleteDirectory(endpointDir);
            } catch (Exception e) {
                SdkLogger2.INSTANCE.error(Log.getStackTraceString(e));
            }
        }
    }

    /**
     * File deletion happens only when shouldDeleteFiles is true, but the database cleanup always
     * runs afterwards.
     */
    public void cleanupEvents(List<Long> uploadIds, boolean shouldDeleteFiles, ValueCallback<String> callback) {
        if (shouldDeleteFiles) {
            String requestDir = cacheDirPath + File.separator + AthenaConfig.fallbackDomain;
            if (new File(requestDir).exists()) {
                for (File file : FileUtils2.listFiles(requestDir)) {
                    String fileName = file.getName();
                    // Files without either prefix are deleted whatever the id list holds.
                    if (!fileName.startsWith("f_") && !fileName.startsWith("r_")) {
                        boolean success = FileUtils2.deleteFile(file);
                        SdkLogger2.INSTANCE.debug("cleanupEvents deleteFile " + fileName + " " + success);
                        continue;
                    }
                    // The id is the text between the two-character prefix and the first '-', so
                    // "r_42-x" gives 42. This relies on prefixed names holding a numeric id
                    // followed by '-'.
                    long uploadId = Long.parseLong(fileName.substring(2, fileName.indexOf('-')));
                    // The long is boxed to Long, so it matches the list by value.
                    if (uploadIds.contains(uploadId)) {
                        boolean success = FileUtils2.deleteFile(file);
                        SdkLogger2.INSTANCE.debug("cleanupEvents deleteFile " + fileName + " " + success);
                    }
                }
            }
            String endpointDir = cacheDirPath + File.separator + AthenaConfig.fallbackEndpoint;
            if (new File(endpointDir).exists()) {
                try {
                    FileUtils2.deleteDirectory(endpointDir);
                } catch (Exception e) {
                    SdkLogger2.INSTANCE.error(Log.getStackTraceString(e));
                }
            }
        }
        try {
            database.cleanupEvents(AthenaDatabase.TableName.EVENTS, uploadIds, callback);
        } catch (DatabaseException throwable) {
            ErrorTracker.getInstance().track(throwable);
        }
    }

    public void saveAppId(AppIdData data) {
        try {
            database.saveAppId(AthenaDatabase.TableName.APPID_CONFIG, data);
        } catch (DatabaseException throwable) {
            ErrorTracker.getInstance().track(throwable);
        }
    }

    public void queryConfigs(ValueCallback<SparseArray<PlaybackResult>> callback) {
        try {
            database.queryConfigs(callback);
        } catch (DatabaseException throwable) {
            ErrorTracker.getInstance().track(throwable);
        }
    }

    public void queryEventsByIds(List<AppIdData> appIdDataList, long fileModified, String fileName, ValueCallback<SparseArray<EventRecord>> callback) {
        try {
            database.queryEventsByIds(AthenaDatabase.TableName.EVENTS, appIdDataList, fileModified, fileName, callback);
        } catch (DatabaseException throwable) {
            ErrorTracker.getInstance().track(throwable);
        }
    }

    /**
     * Only flags the database as released and does not close it, unlike deleteCacheFiles.
     */
    public void releaseDatabase() {
        database.setReleased(true);
    }

    /**
     * Receives each PostEventFileTask built by collectPendingFiles, one call per forwarded file.
     */
    public interface Callback2 {
        void onTask(BaseTask task);
    }
}
