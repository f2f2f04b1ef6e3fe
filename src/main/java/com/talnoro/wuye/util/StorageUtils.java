package com.talnoro.wuye.util;

import android.os.Environment;

import java.io.File;

/**
 * Paths on external storage; directories are relative to its root.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    public static boolean isStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The external storage root, ending with a separator. */
    public static String getStorageRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    public static File getOrCreateDir(String dir) {
        // dir is joined to the root as given. A nested path such as "a/b" is created in full.
        File file = new File(getStorageRoot() + dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /** Path of a jpg file named name in dir; dir is created when missing. */
    public static String buildFilePath(String dir, String name) {
        // ".jpg" is always added, so name must come without an extension.
        return getOrCreateDir(dir).getAbsolutePath() + File.separator + name + ".jpg";
    }

    /** Total size in bytes of the files under dir. */
    public static float getDirectorySize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0f;
        }
        // A plain file counts as its own length, so a file passed as dir is measured too.
        if (dir.isFile()) {
            return dir.length();
        }
        float size = 0f;
        File[] files = dir.listFiles();
        // listFiles gives null for an unreadable directory, which then adds nothing.
        if (files != null) {
            for (File f : files) {
                size += getDirectorySize(f);
            }
        }
        return size;
    }
}
