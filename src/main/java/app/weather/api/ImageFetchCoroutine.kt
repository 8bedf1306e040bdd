package app.weather.api

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches and decodes one image from a URL; any failure, or a status other than 200, gives null.
 */
class ImageFetchCoroutine(private val imageUrl: String) : suspend (CoroutineScope) -> Bitmap? {


    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        try {
            val request = v9.z_2.a_2().f(imageUrl).b().a()

            val response = WeatherService.getHttpClient().a(request).f()
            if (response.t == 200) {
                val bytes = requireNotNull(response.w).b()
                // decodeByteArray itself returns null when the bytes are not a decodable image.
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
