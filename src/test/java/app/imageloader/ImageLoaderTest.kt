/*
 * Exercises ImageLoader on one ImageView: placeholders, memory cache hits, file and web loads, a
 * newer request winning over an older one, and the sample size chosen when decoding. Loads finish
 * off the main thread, so tests poll the main looper until the view holds a bitmap or a deadline
 * passes. Cache entries are looked up with keys that FontRequest.createKey builds from a
 * LocationListState of the uri with zeros and a final 2, the key a plain load stores under.
 */
package app.imageloader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import qa.applab.qweather.R
import server.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImageLoaderTest {
    private val view = ImageView(RuntimeEnvironment.getApplication())

    @Test
    fun nullPathShowsThePlaceholderOnly() {
        // A null path with a resource id shows that drawable and leaves no pending action
        // registered for the view.
        val request = ImageLoader.get().load(null as String?)
        request.resourceId = R.drawable.hourly_forecast_bg
        request.into(view, null)
        assertNotNull(view.drawable)
        assertNull(ImageLoader.get().targetToAction[view])
    }

    @Test
    fun cachedBitmapIsShownAtOnce() {
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        val uri = Uri.parse("https://img.example/cached.png")
        // Seeding the cache under the load's key makes into set the bitmap and call onSuccess
        // before it returns.
        ImageLoader.get().cache.put(FontRequest.createKey(LocationListState(uri, 0, 0, 0, null, 2)), bitmap)
        var succeeded = false
        ImageLoader.get().load(uri).into(view, object : LoadCallback {
            override fun onSuccess() { succeeded = true }
            override fun onError(e: Exception) {}
        })
        assertSame(bitmap, (view.drawable as BitmapDrawable).bitmap)
        assertTrue(succeeded)
    }

    @Test
    fun loadsAFileAndKeepsItInMemory() {
        val file = File.createTempFile("news", ".png")
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, file.outputStream())
        val uri = Uri.fromFile(file)
        ImageLoader.load(view, uri)
        val deadline = System.currentTimeMillis() + 10000
        // Polls until the view holds a bitmap, up to 10 seconds, draining the main looper so the
        // result can be delivered.
        while (view.drawable !is BitmapDrawable && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(8, (view.drawable as BitmapDrawable).bitmap.width)
        assertNotNull(ImageLoader.get().getCachedBitmap(FontRequest.createKey(LocationListState(uri, 0, 0, 0, null, 2))))
    }

    @Test
    fun aNewerRequestReplacesTheOlderOne() {
        val server = StandInServer.start()
        // The property sends web loads to the local test server; the finally block clears it so
        // later tests are unaffected.
        System.setProperty("qweather.server", server.url())
        try {
            val file = File.createTempFile("img", ".png")
            Bitmap.createBitmap(9, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, file.outputStream())
            // The 48 px web image is asked for first but arrives last; the view keeps the file.
            ImageLoader.load(view, Uri.parse("https://apim.forecast-hub.example/prod/news/5.png"))
            ImageLoader.load(view, Uri.fromFile(file))
            // Waits the full two seconds instead of stopping at the first bitmap, giving the
            // earlier web load time to arrive.
            val until = System.currentTimeMillis() + 2000
            while (System.currentTimeMillis() < until) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals(9, (view.drawable as BitmapDrawable).bitmap.width)
            assertNotNull(ImageLoader.get().getCachedBitmap(FontRequest.createKey(LocationListState(Uri.fromFile(file), 0, 0, 0, null, 2))))
        } finally {
            server.stop()
            System.clearProperty("qweather.server")
        }
    }

    @Test
    fun downloadsWebImagesThroughTheAppClient() {
        val server = StandInServer.start()
        System.setProperty("qweather.server", server.url())
        try {
            ImageLoader.load(view, Uri.parse("https://apim.forecast-hub.example/prod/news/3.png"))
            val deadline = System.currentTimeMillis() + 10000
            while (view.drawable !is BitmapDrawable && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals(48, (view.drawable as BitmapDrawable).bitmap.width)
        } finally {
            server.stop()
            System.clearProperty("qweather.server")
        }
    }

    @Test
    fun sampleSizeFollowsCenterInside() {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        val request = LocationListState(null, 0, 1000, 1000, null, 2)
        // Fitting 4000×3000 into 1000×1000 gives 3 by default, the smaller of the ratios 4 and 3;
        // with centerInside the larger ratio, 4, is used.
        RequestHandler.calculateInSampleSize(1000, 1000, 4000, 3000, options, request)
        assertEquals(3, options.inSampleSize)
        request.centerInside = true
        RequestHandler.calculateInSampleSize(1000, 1000, 4000, 3000, options, request)
        assertEquals(4, options.inSampleSize)
        // The call also clears inJustDecodeBounds, so the next decode reads pixels.
        assertEquals(false, options.inJustDecodeBounds)
    }
}
