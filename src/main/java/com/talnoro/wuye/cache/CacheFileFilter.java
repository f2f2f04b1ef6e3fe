/*
 * Accepts a file only when its name begins with cache_, whatever the directory.
 */
package com.talnoro.wuye.cache;

import java.io.File;
import java.io.FilenameFilter;

final class CacheFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String filename) {
        return filename.startsWith("cache_");
    }
}
