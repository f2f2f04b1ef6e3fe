/*
 * Two relative capture directory paths, each joined with the platform file separator.
 */
package com.talnoro.wuye.config;

import java.io.File;

public interface CapturePaths {
    String captureDir = "wuye" + File.separator + "catpure";

    String captureDirAlt = "wuye" + File.separator + "catpure";
}
