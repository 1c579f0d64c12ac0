/*
 * Tests a Coil ImageLoader whose components add a file cache key generator, a URI keyer and a
 * string-to-URI mapper. The load helper enqueues a request into an ImageView and idles the main
 * looper until a listener stores a result or ten seconds pass. One test loads the same PNG as a
 * File and as a path string and expects the same path-and-modification-time memory cache key for
 * both. The other test checks that only android.resource URIs get the configuration hash in their
 * key.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.request.Options
import coil.request.SuccessResult
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Coil's loader from EngineFactoryKt with the project's keyers and mapper among its components. */
@RunWith(RobolectricTestRunner::class)
class CoilImageLoadingTest {

    private val context = RuntimeEnvironment.getApplication()

    // ImageLoader(context) is EngineFactoryKt.create(context).
    private val loader = ImageLoader(context).newBuilder()
        .components {
            // Keys files by path and last-modified time, as the first test checks.
            add(FileCacheKeyGenerator(true))
            add(UriKeyer())
            // Maps a String to a Uri, so a plain path string ends up keyed the same way as the
            // File.
            add(StringToUriConverter())
        }
        .build()

    // A load runs off the main thread and ends on it: the test idles the main looper until it ends.
    private fun load(data: Any, view: ImageView): ImageResult {
        var result: ImageResult? = null
        loader.enqueue(
            ImageRequest.Builder(context).data(data).target(view)
                .listener(onSuccess = { _, r -> result = r }, onError = { _, r -> result = r })
                .build()
        )
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 5 ms until a listener stores a result or the deadline passes.
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Fails with a message if neither listener fired.
        return checkNotNull(result) { "the load did not end" }
    }

    // A view target must be attached to a window; its layout size is the load's size.
    private fun imageView() = ImageView(context).also {
        // The 40 by 30 layout size becomes the size of the load.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(it, ViewGroup.LayoutParams(40, 30))
    }

    @Test
    fun loadsLocalFileAndStringPathUnderThePathAndLastModifiedKey() {
        val file = File(context.cacheDir, "icon.png")
        // An 8 by 6 RGB PNG written with ImageIO gives a real file to decode.
        ImageIO.write(BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", file)
        // A fixed modification time makes the key exact: the path followed by ":1700000000000".
        file.setLastModified(1_700_000_000_000)

        val fileView = imageView()
        val fromFile = load(file, fileView) as SuccessResult
        assertNotNull(fileView.drawable)
        // The key is the path, a colon, and the modification time in milliseconds.
        assertEquals("${file.path}:1700000000000", fromFile.memoryCacheKey?.key)

        val pathView = imageView()
        val fromPath = load(file.path, pathView) as SuccessResult
        assertNotNull(pathView.drawable)
        // The path string gets the same key as the File.
        assertEquals("${file.path}:1700000000000", fromPath.memoryCacheKey?.key)
    }

    @Test
    fun keysOnlyAndroidResourceUrisWithTheConfiguration() {
        val resource = Uri.parse("android.resource://${context.packageName}/drawable/ic_launcher")
        val configuration = context.resources.configuration
        // An android.resource URI is keyed as the URI, a dash, and the hashCode of the current
        // configuration, so the key changes when the configuration does.
        assertEquals("$resource-${configuration.hashCode()}", loader.components.key(resource, Options(context)))
        val content = Uri.parse("content://media/icon.png")
        // A content URI is keyed by its URI string alone.
        assertEquals("content://media/icon.png", loader.components.key(content, Options(context)))
    }
}
