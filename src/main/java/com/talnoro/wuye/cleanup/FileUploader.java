/*
 * Builds a multipart request from a list of local file paths and hands it to the shared
 * RequestManager, which posts it to the given URL. Each existing file is added under its own file
 * name with the multipart/form-data content type. Paths that are null or empty, or that name no
 * existing file, are skipped. A null or empty list still sends a request with no parts.
 */
package com.talnoro.wuye.cleanup;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.talnoro.wuye.cleanup.listener.ResponseListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.List;

public final class FileUploader {
    private static FileUploader instance;

    private FileUploader() {
    }

    public static FileUploader getInstance() {
        if (instance == null) {
            instance = new FileUploader();
        }
        return instance;
    }

    /**
     * Static, so it can be called without getInstance. The listener gets the outcome through
     * JsonResponseHandler.
     */
    public static void upload(String url, List list,
            ResponseListener callback) {
        RequestParams requestParams = new RequestParams();
        if (list != null) {
            if (!list.isEmpty()) {
                Iterator iterator = list.iterator();
                label0: do {
                    String path;
                    File file;
                    // The inner loop skips empty paths. Its labelled break leaves both loops once
                    // the iterator runs out.
                    do {
                        if (!iterator.hasNext()) {
                            break label0;
                        }
                        path = (String) iterator.next();
                    } while (TextUtils.isEmpty(path));
                    file = new File(path);
                    if (file == null || !file.exists()) {
                        continue;
                    }
                    try {
                        // If the file vanishes between the exists check and this put, the
                        // FileNotFoundException is printed and that file is left out while the
                        // others are still added.
                        requestParams.put(file.getName(), file,
                                "multipart/form-data");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                } while (true);
            }
        }
        RequestManagerHolder.manager.request(url, requestParams, callback);
    }

}
