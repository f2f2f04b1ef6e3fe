/*
 * getContent peeks at the first two bytes, pushes them back, and returns either a GZIPInputStream
 * over the pushback stream or the pushback stream itself. The streams are kept in fields so that
 * consumeContent can close them. Each getContent call replaces them.
 */
package com.net.client;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

/**
 * Wraps an HttpEntity and decodes its input stream on the fly when it is
 * gzip-compressed.
 */
final class GzipDecodingEntity extends HttpEntityWrapper {

    GZIPInputStream gzipStream;
    InputStream rawStream;
    PushbackInputStream pushbackStream;


    public GzipDecodingEntity(final HttpEntity wrapped) {
        super(wrapped);
    }

    @Override
    public final void consumeContent() throws IOException {
        // Closes all three streams quietly, then lets the wrapper consume the wrapped entity.
        IoUtils.closeQuietly(rawStream);
        IoUtils.closeQuietly(pushbackStream);
        IoUtils.closeQuietly(gzipStream);

        super.consumeContent();
    }

    @Override
    public final InputStream getContent() throws IOException {
        rawStream = wrappedEntity.getContent();
        // The pushback buffer holds two bytes so that the whole signature can be unread.
        pushbackStream = new PushbackInputStream(rawStream, 2);
        FilterInputStream inputStream2 = null;
        if (isInputStreamGZIPCompressed(pushbackStream)) {
            gzipStream = new GZIPInputStream(pushbackStream);
            inputStream2 = this.gzipStream;
        } else {
            inputStream2 = this.pushbackStream;
        }
        return inputStream2;
    }

    @Override
    public final long getContentLength() {
        // Reports the wrapped entity's length, which for gzip content is the compressed size, not
        // the number of bytes getContent yields.
        return wrappedEntity == null ? 0 : wrappedEntity.getContentLength();
    }

    private boolean isInputStreamGZIPCompressed(final PushbackInputStream superInputStream) throws IOException {
        if (superInputStream == null) {
            return false;
        }

        byte[] signature = new byte[2];
        int len = 0;
        // A single read may return fewer than two bytes, so the loop repeats until two bytes
        // arrive or the stream ends.
        while (len < 2) {
            int read = superInputStream.read(signature, len, 2 - len);
            if (read < 0) {
                break;
            }
            len += read;
        }
        // Only the bytes actually read are pushed back, so a body shorter than two bytes is
        // returned unchanged.
        superInputStream.unread(signature, 0, len);
        // The first byte is the low half and the second the high half. A stream starting 0x1f 0x8b
        // gives 0x8b1f, which equals GZIP_MAGIC.
        int j = (signature[0]) & 0xFF | ((signature[1] << 8) & 0xFF00);
        return (2 == len) && (GZIPInputStream.GZIP_MAGIC == j);
    }
}
