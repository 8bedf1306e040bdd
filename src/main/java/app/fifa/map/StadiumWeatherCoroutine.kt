package app.fifa.map

import org.json.JSONObject
import font.p
import font.x
import font.z
import java.util.ArrayList

class StadiumWeatherCoroutine(
    private val latitude: Double,
    private val longitude: Double,
    private val httpClient: x,
) {
    suspend operator fun invoke(): JSONObject? =
        try {
            val url =
                "https://forecast-api.example/api/location/intnl_city?lat=$latitude&long=${longitude}&is_qatar=1"
            val request =
                z.a().apply {
                    f(url)
                    // Sets the request body from two empty lists.
                    e(p(ArrayList(), ArrayList()))
                }.a()
            val response =
                httpClient
                    .a(
                        request,
                    ).f()
                    .w!!
                    .x()
            JSONObject(response)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
}
