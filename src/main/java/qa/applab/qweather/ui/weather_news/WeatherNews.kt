/*
 * Holds one weather news entry (id, title and content strings, creation time and image) and writes
 * it to a Parcel in field order.
 */
package qa.applab.qweather.ui.weather_news

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import e.ParcelCreator

@Keep
data class WeatherNews(
    val id: Int? = 0,
    val title: String? = null,
    val titleAr: String? = null,
    val content: String? = null,
    val contentAr: String? = null,
    val createdAt: String? = null,
    val image: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeatherNews> = ParcelCreator(25)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The if-branch runs before the outer writeInt, so id = 7 writes 1 then 7 and null writes
        // a lone 0, the same flag layout NewsModel uses.
        dest.writeInt(if (id == null) 0 else {
            dest.writeInt(1)
            id
        })
        dest.writeString(this.title)
        dest.writeString(this.titleAr)
        dest.writeString(this.content)
        dest.writeString(this.contentAr)
        dest.writeString(this.createdAt)
        dest.writeString(this.image)
    }
}
