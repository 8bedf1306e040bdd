/*
 * Downloads an image with a GET request and decodes it into a Bitmap; execute() blocks the thread
 * that runs invoke.
 */
package app.weather.api

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.CoroutineScope

class ImageFetchCoroutine(private val imageUrl: String) : suspend (CoroutineScope) -> Bitmap? {


    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        try {
            val request = okhttp3.Request.Builder().url(imageUrl).get().build()

            val response = WeatherService.http.newCall(request).execute()
            // Only status 200 is decoded; any other status, any exception, and bytes that
            // BitmapFactory cannot decode all end in null.
            if (response.code == 200) {
                val bytes = requireNotNull(response.body).bytes()
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
