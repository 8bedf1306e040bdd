/*
 * Holds one stadium record: English and Arabic texts, coordinates, weather readings and November
 * and December temperature bounds, all nullable and mutable. As a Parcelable it can be passed
 * between Android components. writeToParcel flattens the 24 properties in declaration order, and
 * the CREATOR companion reads them back in that same order to rebuild an equal object, so the two
 * lists must change together. equals and hashCode cover the same 24 properties, so instances can
 * serve as set members or map keys, as long as they are not mutated after being stored.
 */
package app.weather.api

import android.os.Parcel
import android.os.Parcelable

/**
 * createFromParcel passes these parameters by position, so adding or moving a property means
 * updating that call, writeToParcel, equals, hashCode and toString to match.
 */
class FifaStadium(
    var index: Int?,
    var nameEn: String?,
    var locationEn: String?,
    var descriptionEn: String?,
    var weatherEn: String?,
    var nameAr: String?,
    var locationAr: String?,
    var descriptionAr: String?,
    var weatherAr: String?,
    var weatherStationEn: String?,
    var weatherStationAr: String?,
    var latitude: Double?,
    var longitude: Double?,
    var humidity: Double?,
    var rainfall: Double?,
    var windSpeed: Double?,
    var windDirection: Double?,
    var tempCurrent: Double?,
    var tempNovMax: Double?,
    var tempNovMin: Double?,
    var tempDecMax: Double?,
    var tempDecMin: Double?,
    var iconCode: String?,
    var imageFileName: String?
) : Parcelable {

    /**
     * Sets index to 0 and every other property to null, so a default instance is not equal to one
     * read from a parcel whose index was null, because 0 != null in equals.
     */
    constructor() : this(
        0,
        null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null,
        null, null
    )

    /**
     * Appends name=value pairs in declaration order, and a null property prints as null; a default
     * instance begins "FifaStadium(index=0, nameEn=null" and ends "imageFileName=null)".
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("FifaStadium(index=").append(index).append(", nameEn=").append(nameEn).append(", locationEn=")
          .append(locationEn).append(", descriptionEn=").append(descriptionEn).append(", weatherEn=").append(weatherEn)
          .append(", nameAr=").append(nameAr).append(", locationAr=").append(locationAr).append(
              ", descriptionAr="
          ).append(descriptionAr).append(", weatherAr=").append(weatherAr).append(", weatherStationEn=").append(
              weatherStationEn
          ).append(", weatherStationAr=").append(weatherStationAr).append(", latitude=").append(latitude).append(
              ", longitude="
          ).append(longitude).append(", humidity=").append(humidity).append(", rainfall=").append(rainfall).append(
              ", windSpeed="
          ).append(windSpeed).append(", windDirection=").append(windDirection).append(", tempCurrent=").append(
              tempCurrent
          ).append(", tempNovMax=").append(tempNovMax).append(", tempNovMin=").append(tempNovMin).append(
              ", tempDecMax="
          ).append(tempDecMax).append(", tempDecMin=").append(tempDecMin).append(", iconCode=").append(iconCode).append(
              ", imageFileName="
          ).append(imageFileName).append(')')
        return sb.toString()
    }

    /**
     * Zero declares that the flattened form holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A Parcel stores no field names, so this write order must equal the read order in
     * createFromParcel; swapping lines on one side only loads values into the wrong properties or
     * misreads the stream.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

        // writeValue stores a type tag before the value, which lets a null Int come back as null;
        // writeInt has no way to mark null.
        dest.writeValue(index)
        // writeString records null by itself, so the nullable strings need no tag.
        dest.writeString(nameEn)
        dest.writeString(locationEn)
        dest.writeString(descriptionEn)
        dest.writeString(weatherEn)
        dest.writeString(nameAr)
        dest.writeString(locationAr)
        dest.writeString(descriptionAr)
        dest.writeString(weatherAr)
        dest.writeString(weatherStationEn)
        dest.writeString(weatherStationAr)
        // The Double? fields use writeValue for the same reason as index, so that nulls are kept.
        dest.writeValue(latitude)
        dest.writeValue(longitude)
        dest.writeValue(humidity)
        dest.writeValue(rainfall)
        dest.writeValue(windSpeed)
        dest.writeValue(windDirection)
        dest.writeValue(tempCurrent)
        dest.writeValue(tempNovMax)
        dest.writeValue(tempNovMin)
        dest.writeValue(tempDecMax)
        dest.writeValue(tempDecMin)
        dest.writeString(iconCode)
        dest.writeString(imageFileName)
    }


    /**
     * Identical references return true at once; otherwise it compares all 24 properties pairwise
     * and stops at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FifaStadium) return false

        if (index != other.index) return false
        if (nameEn != other.nameEn) return false
        if (locationEn != other.locationEn) return false
        if (descriptionEn != other.descriptionEn) return false
        if (weatherEn != other.weatherEn) return false
        if (nameAr != other.nameAr) return false
        if (locationAr != other.locationAr) return false
        if (descriptionAr != other.descriptionAr) return false
        if (weatherAr != other.weatherAr) return false
        if (weatherStationEn != other.weatherStationEn) return false
        if (weatherStationAr != other.weatherStationAr) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (humidity != other.humidity) return false
        if (rainfall != other.rainfall) return false
        if (windSpeed != other.windSpeed) return false
        if (windDirection != other.windDirection) return false
        if (tempCurrent != other.tempCurrent) return false
        if (tempNovMax != other.tempNovMax) return false
        if (tempNovMin != other.tempNovMin) return false
        if (tempDecMax != other.tempDecMax) return false
        if (tempDecMin != other.tempDecMin) return false
        if (iconCode != other.iconCode) return false
        if (imageFileName != other.imageFileName) return false

        return true
    }

    /**
     * Folds each property's hash into an Int with multiplier 31, counting null as 0, over the same
     * properties as equals, so equal objects hash alike. For example, index 2 and nameEn null give
     * 62 after the second step; overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = index?.hashCode() ?: 0
        result = 31 * result + (nameEn?.hashCode() ?: 0)
        result = 31 * result + (locationEn?.hashCode() ?: 0)
        result = 31 * result + (descriptionEn?.hashCode() ?: 0)
        result = 31 * result + (weatherEn?.hashCode() ?: 0)
        result = 31 * result + (nameAr?.hashCode() ?: 0)
        result = 31 * result + (locationAr?.hashCode() ?: 0)
        result = 31 * result + (descriptionAr?.hashCode() ?: 0)
        result = 31 * result + (weatherAr?.hashCode() ?: 0)
        result = 31 * result + (weatherStationEn?.hashCode() ?: 0)
        result = 31 * result + (weatherStationAr?.hashCode() ?: 0)
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (humidity?.hashCode() ?: 0)
        result = 31 * result + (rainfall?.hashCode() ?: 0)
        result = 31 * result + (windSpeed?.hashCode() ?: 0)
        result = 31 * result + (windDirection?.hashCode() ?: 0)
        result = 31 * result + (tempCurrent?.hashCode() ?: 0)
        result = 31 * result + (tempNovMax?.hashCode() ?: 0)
        result = 31 * result + (tempNovMin?.hashCode() ?: 0)
        result = 31 * result + (tempDecMax?.hashCode() ?: 0)
        result = 31 * result + (tempDecMin?.hashCode() ?: 0)
        result = 31 * result + (iconCode?.hashCode() ?: 0)
        result = 31 * result + (imageFileName?.hashCode() ?: 0)
        return result
    }


    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
     * up by name to unparcel this class.
     */
    companion object CREATOR : Parcelable.Creator<FifaStadium> {
        override fun createFromParcel(source: Parcel): FifaStadium {
            // readValue returns the boxed value written by writeValue, or null; as? turns a null
            // or differently typed entry into null instead of throwing.
            val index = source.readValue(Int::class.java.classLoader) as? Int
            val nameEn = source.readString()
            val locationEn = source.readString()
            val descriptionEn = source.readString()
            val weatherEn = source.readString()
            val nameAr = source.readString()
            val locationAr = source.readString()
            val descriptionAr = source.readString()
            val weatherAr = source.readString()
            val weatherStationEn = source.readString()
            val weatherStationAr = source.readString()
            // Each Double? is read in exactly the position where writeToParcel wrote it.
            val latitude = source.readValue(Double::class.java.classLoader) as? Double
            val longitude = source.readValue(Double::class.java.classLoader) as? Double
            val humidity = source.readValue(Double::class.java.classLoader) as? Double
            val rainfall = source.readValue(Double::class.java.classLoader) as? Double
            val windSpeed = source.readValue(Double::class.java.classLoader) as? Double
            val windDirection = source.readValue(Double::class.java.classLoader) as? Double
            val tempCurrent = source.readValue(Double::class.java.classLoader) as? Double
            val tempNovMax = source.readValue(Double::class.java.classLoader) as? Double
            val tempNovMin = source.readValue(Double::class.java.classLoader) as? Double
            val tempDecMax = source.readValue(Double::class.java.classLoader) as? Double
            val tempDecMin = source.readValue(Double::class.java.classLoader) as? Double
            val iconCode = source.readString()
            val imageFileName = source.readString()
            // The arguments are positional, so they follow the primary constructor's parameter
            // order, which here also matches the read order.
            return FifaStadium(
                index,
                nameEn,
                locationEn,
                descriptionEn,
                weatherEn,
                nameAr,
                locationAr,
                descriptionAr,
                weatherAr,
                weatherStationEn,
                weatherStationAr,
                latitude,
                longitude,
                humidity,
                rainfall,
                windSpeed,
                windDirection,
                tempCurrent,
                tempNovMax,
                tempNovMin,
                tempDecMax,
                tempDecMin,
                iconCode,
                imageFileName
            )
        }

        /**
         * Returns an all-null array of the requested length for Parcel to fill.
         */
        override fun newArray(size: Int): Array<FifaStadium?> = arrayOfNulls(size)
    }
}
