/*
 * Represents one page of weather news items with its paging counters and neighbouring-page links,
 * and writes it to an Android Parcel. Fields go out in declaration order, with each WeatherNews
 * item nested through its own writeToParcel.
 */
package qa.applab.qweather.ui.weather_news

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import e.ParcelCreator
import java.util.ArrayList

@Keep
data class NewsModel(
    val currentPage: Int? = 0,
    val data: ArrayList<WeatherNews>? = null,
    val firstPageUrl: String? = null,
    val lastPageUrl: String? = null,
    val nextPageUrl: String? = null,
    val prevPageUrl: String? = null,
    val from: Int? = 0,
    val to: Int? = 0,
    val total: Int? = 0,
    val perPage: Int? = 0,
    val lastPage: Int? = 0,
    val path: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsModel> = ParcelCreator(24)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // Nullable Ints use a presence flag: null writes a lone 0, while currentPage = 3 writes 1
        // then 3.
        if (currentPage == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(currentPage)
        }

        // A null list writes 0; otherwise it writes 1, the size, then each item's fields back to
        // back, so two items write 1, 2, item one, item two.
        if (data == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(data.size)
            for (eData in data)
                eData.writeToParcel(dest,flags)
        }

        dest.writeString(this.firstPageUrl)
        dest.writeString(this.lastPageUrl)
        dest.writeString(this.nextPageUrl)
        dest.writeString(this.prevPageUrl)

        if (from == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(from)
        }

        if (to == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(to)
        }

        if (total == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(total)
        }

        if (perPage == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(perPage)
        }

        if (lastPage == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(lastPage)
        }

        dest.writeString(this.path)
    }
}
