/*
 * Adapts a ByteBuffer-based GIF decoder to InputStream input for Glide. handles rejects the source
 * when GifOptions.DISABLE_ANIMATION is set; otherwise it asks the header parsers, with the array
 * pool, whether the stream is a GIF. decode reads the whole stream into memory, wraps the bytes in
 * a ByteBuffer and passes them, with the requested size and options, to the wrapped decoder. A
 * read failure yields null rather than an exception.
 */
package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifOptions;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Decodes GIF data from an InputStream into a GifDrawable.
 */
public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
    private final ArrayPool arrayPool;
    private final ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder;
    private final List<ImageHeaderParser> parsers;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> wrapped,
                            ArrayPool byteArrayPool) {
        this.parsers = parsers;
        gifDecoder = wrapped;
        arrayPool = byteArrayPool;
    }

    /**
     * Copies the stream in 16384-byte chunks until read returns -1, so the entire input is held in
     * memory at once; an IOException discards any partial data.
     */
    private static byte[] readStream(InputStream inputStream) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(16384);
        try {
            byte[] buffer = new byte[16384];

            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, read);
            }

            baos.flush();
        } catch (IOException e) {
            // Level 5 is Log.WARN, so the warning appears only when this tag is loggable at
            // warning level.
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }

            return null;
        }

        return baos.toByteArray();
    }

    @Override
    public Resource<GifDrawable> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        byte[] data = readStream(source);
        // Null from readStream means reading failed; decode passes that on as a null result
        // instead of throwing.
        if (data == null) {
            return null;
        } else {
            ByteBuffer byteBuffer = ByteBuffer.wrap(data);
            return this.gifDecoder.decode(byteBuffer, width, height, options);
        }
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        // When animation is disabled, this decoder declines the source without reading its header.
        Boolean isConfig = options.get(GifOptions.DISABLE_ANIMATION);
        if (isConfig.booleanValue()) {
            return false;
        } else {
            // Only a GIF type reported by the parsers is accepted; any other or unknown type makes
            // handles return false.
            ImageHeaderParser.ImageType type = ImageHeaderParserUtils.getType(this.parsers, source, this.arrayPool);
            return type == ImageHeaderParser.ImageType.GIF;
        }
    }
}
