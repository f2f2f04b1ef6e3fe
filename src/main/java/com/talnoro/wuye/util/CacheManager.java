/*
 * Caches responses per key in a memory map backed by serialized files, each named by the MD5 hex
 * of its key. get checks memory first, then deserializes the file and puts the result back into
 * memory. put stores the response in memory and tries to write its file. All public methods
 * synchronize on the one shared instance, so the map and the files change together.
 */
package com.talnoro.wuye.util;

import android.content.Context;

import com.talnoro.wuye.cache.CacheFileUtils;
import com.talnoro.wuye.model.ApiResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Last responses by key, kept in memory and, when their data is serializable, in files so that
 * screens can show them at the next start before the network answers.
 */
public final class CacheManager {
    private static CacheManager instance;

    private final Map<String, Object> memory = new HashMap<String, Object>();
    private final File dir;

    private CacheManager(Context context) {
        dir = CacheFileUtils.getCacheFile(context, "data");
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            // Only the first call's context is used; later calls get the same instance whatever
            // context they pass.
            instance = new CacheManager(context.getApplicationContext());
        }
        return instance;
    }

    private File fileFor(String key) {
        // Hashing gives every key a fixed 32-character hex file name, whatever characters the key
        // holds.
        return new File(dir, Md5Utils.md5Hex(key));
    }

    public synchronized Object get(String key) {
        Object value = memory.get(key);
        // A miss in memory falls through to disk; put never stores null, so null here means the
        // key is not in memory.
        if (value != null) {
            return value;
        }
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            value = in.readObject();
            memory.put(key, value);
            return value;
        } catch (Exception e) {
            Logger.logInfo("CacheManager read failed: " + key + " " + e);
            // A file that cannot be read or deserialized is deleted, so later calls report a plain
            // miss and do not try it again.
            file.delete();
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public synchronized void put(String key, ApiResponse response) {
        if (response == null) {
            return;
        }
        memory.put(key, response);
        // The directory may not exist yet on the first write.
        dir.mkdirs();
        File file = fileFor(key);
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(response);
        } catch (IOException e) {
            Logger.logInfo("CacheManager kept in memory only: " + key + " " + e);
            closeQuietly(out);
            // Closed and nulled first so that finally does not close it again, and so that the
            // partial file is deleted and get cannot read half an object.
            out = null;
            file.delete();
        } finally {
            closeQuietly(out);
        }
    }

    public synchronized void clear() {
        memory.clear();
        // listFiles returns null when the directory is missing, which counts as nothing to delete.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
