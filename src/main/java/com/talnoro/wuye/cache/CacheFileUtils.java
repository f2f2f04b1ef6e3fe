/*
 * Builds the File for a named cache entry, using external cache storage when it is mounted and the
 * internal cache folder otherwise. Only the hand-built external folder may be created here, never
 * the file itself.
 */
package com.talnoro.wuye.cache;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.talnoro.wuye.util.StorageUtils;

import java.io.File;
import java.io.FilenameFilter;

public final class CacheFileUtils {
    private static final FilenameFilter cacheFileFilter = new CacheFileFilter();

    public static File getCacheFile(Context context, String filename) {
        String cacheFolder;
        // getExternalCacheDir exists only from API level 8, so older devices take the hand-built
        // path.
        boolean isFroyoOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
        if (StorageUtils.isStorageMounted()) {
            File cacheRootFolder = isFroyoOrLater ? context.getExternalCacheDir() : null;
            if (!isFroyoOrLater || cacheRootFolder == null) {
                // Fall back to the app's cache folder built by hand on external storage
                String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
                File file = new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
                file.mkdirs();
                cacheRootFolder = file;
            }
            cacheFolder = cacheRootFolder != null ? cacheRootFolder.getPath() : context.getCacheDir().getPath();
        } else {
            cacheFolder = context.getCacheDir().getPath();
        }
        // The name is joined after a separator without checks, so a name that contains separators
        // points into subfolders.
        return new File(cacheFolder + File.separator + filename);
    }
}
