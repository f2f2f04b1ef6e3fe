/*
 * Holds a file together with the multipart part header built once in the constructor: the owning
 * entity's boundary line, a content-disposition with key and file name, a content type, a binary
 * transfer encoding and a blank CRLF line.
 */
package com.net.client;

import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Keeps a file together with its multipart part header
 */
final class FilePart {
    public File file;
    public byte[] body;
    final SimpleMultipartEntity multipartEntity;


    public FilePart(SimpleMultipartEntity multipartEntity, String key, File file, String type, String customFileName) {
        this.multipartEntity = multipartEntity;
        // A null or empty custom name falls back to the file's own name.
        final String fileName = (TextUtils.isEmpty(customFileName) ? file.getName() : customFileName);
        this.body = createHeader(key, fileName, type);
        this.file = file;
    }

    private byte[] createHeader(String key, String fileName, String type) {
        ByteArrayOutputStream headerStream = new ByteArrayOutputStream();
        try {
            // multipartEntity is assigned in the constructor before createHeader runs, because the
            // header starts with its boundaryLine.
            headerStream.write(multipartEntity.boundaryLine);
            headerStream.write(SimpleMultipartEntity.createContentDisposition(key, fileName));
            headerStream.write(SimpleMultipartEntity.createContentType(type));
            headerStream.write(SimpleMultipartEntity.TRANSFER_ENCODING_BINARY);
            headerStream.write(SimpleMultipartEntity.CR_LF);
        } catch (IOException e) {
            // The IOException is only logged, and whatever bytes were written so far are returned.
            Log.e("SimpleMultipartEntity", "createHeader ByteArrayOutputStream exception", e);
        }
        return headerStream.toByteArray();
    }
}
