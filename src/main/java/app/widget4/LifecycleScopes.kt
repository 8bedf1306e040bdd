/*
 * Collects top-level helpers that share little state beyond the global bitmapFactory and the
 * JOB_KEY tag. Host canonicalization runs a colon-bearing string through parseIpv6 and reprints
 * the 16 bytes in compressed form, while other hosts go through IDN conversion. The indicator
 * sizing functions split into a main-axis length from getItemOffset and a cross-axis length from
 * the item size, each plus one padding. fromBitmap and fromResource only work after bitmapFactory
 * has been assigned. The read functions all delegate to ValueReader.read and differ only in scale,
 * value type, trailing flag and wrapper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.widget4

import android.graphics.Bitmap
import android.os.RemoteException
import androidx.lifecycle.CloseableCoroutineScope
import androidx.lifecycle.ViewModel
import animation.IndicatorAnimationType
import app.coroutines.DefaultDelay
import app.tidal.EventTimeComparator
import app.weather.util.splitYyyymmdd
import bitmap.BitmapTypes
import buffer.TextBuffer
import checks.Preconditions
import com.google.android.gms.maps.model.RuntimeRemoteException
import composition.ImageTypes
import composition.ReadOptions
import convert.TemperatureConverter
import delegate.BitmapFactoryDelegate
import descriptor.BitmapDescriptorWrapper
import keyframe.ValueReader
import keyframe.ValueType
import keyframe.ValueTypes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.ContinuationInterceptor
import java.io.Closeable
import java.net.IDN
import java.net.InetAddress
import java.util.Calendar
import java.util.Locale
import metrics.Density
import model.ForecastEntry
import app.weather.api.ForecastReport
import net.HttpUtil
import stream.DataSource
import stream.DataSourceException
import values.DecodedValue
import values.KeyframedValue
import values.StyledValue
import view.IndicatorParams
import view.Orientation

/**
 * Tag key under which viewModelScope stores and looks up its cached scope on each ViewModel.
 */
private const val JOB_KEY = "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"

/**
 * Shared factory behind fromBitmap and fromResource; while it is null, both fail their
 * precondition check.
 */
@JvmField
var bitmapFactory: BitmapFactoryDelegate? = null

/**
 * A null receiver does nothing; with no pending cause, close failures propagate; otherwise a close
 * failure is attached to cause as suppressed, so the original error is not masked.
 */
fun Closeable?.closeFinally(cause: Throwable?): Unit = when {
    this == null -> {}
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            ViewBinder.addSuppressedException(cause, closeException)
        }
}

// Parses an IPv6 literal in input[pos, limit); returns null when it is malformed.
fun parseIpv6(input: String, pos: Int, limit: Int): InetAddress? {
    // b is the next byte to write, compress is the byte index just after "::" (-1 if none), and
    // groupOffset is where the current group's text began.
    val address = ByteArray(16)
    var b = 0
    var compress = -1
    var groupOffset = -1
    var i = pos
    while (i < limit) {
        // Sixteen bytes already written means a ninth group would overflow.
        if (b == 16) {
            return null
        }
        if (i + 2 <= limit && input.startsWith("::", i)) {
            // Only one "::" may shorten the address
            if (compress != -1) {
                return null
            }
            i += 2
            b += 2
            // b skips two zero bytes before compress is recorded. For "1::2" this gives b=4 and
            // compress=4, then "2" is written at bytes 4-5.
            compress = b
            // A trailing "::" ends the input with no group after it.
            if (i == limit) {
                break
            }
        } else if (b != 0) {
            if (input.startsWith(":", i)) {
                i++
            } else if (input.startsWith(".", i)) {
                // The last group is really the start of a dotted IPv4 suffix
                val ipv4Start = b - 2
                var byteIndex = ipv4Start
                var ipv4Valid = false
                ipv4@ while (true) {
                    if (groupOffset >= limit) {
                        // Only exactly four octets count as a valid suffix.
                        ipv4Valid = byteIndex == ipv4Start + 4
                        break
                    }
                    if (byteIndex == 16) {
                        break
                    }
                    if (byteIndex != ipv4Start) {
                        if (input[groupOffset] != '.') {
                            break
                        }
                        groupOffset++
                    }
                    var j = groupOffset
                    var octet = 0
                    while (j < limit) {
                        val c = input[j]
                        if (c < '0' || c > '9') {
                            break
                        }
                        // No leading zeros
                        if (octet == 0 && groupOffset != j) {
                            break@ipv4
                        }
                        octet = octet * 10 + c.code - '0'.code
                        if (octet > 255) {
                            break@ipv4
                        }
                        j++
                    }
                    // An empty octet, as in "1..2", fails.
                    if (j - groupOffset == 0) {
                        break
                    }
                    address[byteIndex++] = octet.toByte()
                    groupOffset = j
                }
                if (!ipv4Valid) {
                    return null
                }
                // Moves b to ipv4Start+4; the break makes a dotted suffix always the last part.
                b += 2
                break
            } else {
                return null
            }
        }
        groupOffset = i
        var value = 0
        while (i < limit) {
            val digit = HttpUtil.parseHexDigit(input[i])
            if (digit == -1) {
                break
            }
            value = (value shl 4) + digit
            i++
        }
        val groupLength = i - groupOffset
        // A group needs one to four hex digits.
        if (groupLength == 0 || groupLength > 4) {
            return null
        }
        address[b++] = (value ushr 8 and 0xff).toByte()
        address[b++] = (value and 0xff).toByte()
    }
    if (b != 16) {
        if (compress == -1) {
            return null
        }
        // For "1::2", tail=2, so bytes 4-5 move to 14-15 and bytes 4-13 are zeroed.
        val tail = b - compress
        System.arraycopy(address, compress, address, 16 - tail, tail)
        address.fill(0, compress, 16 - b + compress)
    }
    // For IPv4-mapped bytes, Java returns an Inet4Address with a 4-byte address; toCanonicalHost
    // handles that case.
    return InetAddress.getByAddress(address)
}

suspend fun delay(timeMillis: Long) {
    // Non-positive delays return without suspending.
    if (timeMillis <= 0L) return
    return suspendCancellableCoroutine { cont ->
        if (timeMillis < Long.MAX_VALUE) {
            @OptIn(InternalCoroutinesApi::class)
            (cont.context[ContinuationInterceptor] as? Delay ?: DefaultDelay).scheduleResumeAfterDelay(timeMillis, cont)
        }
    }
}

// Entries of the given day, followed by the first entry at hour 0 of the next day.
fun entriesForDate(report: ForecastReport?, date: Long?): List<ForecastEntry> {
    // A null date yields an empty list, because the filter rejects every item and the next-day
    // step is skipped.
    val entries = ArrayList<ForecastEntry>()
    if (report != null) {
        val items = report.items
        if (items != null) {
            entries.addAll(items.filter { date != null && it.date == date }.sortedWith(EventTimeComparator<ForecastEntry>()))
        }
    }
    if (date != null) {
        // parts are read as year, month, day; Calendar months are zero-based, hence the -1 here
        // and +1 below.
        val parts = splitYyyymmdd(date)
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, parts[0])
        calendar.set(Calendar.MONTH, parts[1] - 1)
        calendar.set(Calendar.DAY_OF_MONTH, parts[2])
        // Adding a day rolls the last day of a month into the next month and year before it is
        // packed back as year*10000 + month*100 + day.
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        val year = calendar.get(Calendar.YEAR)
        val nextDate = (calendar.get(Calendar.MONTH) + 1) * 100L + year * 10000L + calendar.get(Calendar.DAY_OF_MONTH)
        // Only the first hour-0 entry of the next day is taken, in the report's item order.
        val firstOfNextDay = report?.items?.filter { it.date == nextDate }?.firstOrNull { it.hour == 0 }
        if (firstOfNextDay != null) {
            entries.add(firstOfNextDay)
        }
    }
    return entries
}

fun fromBitmap(image: Bitmap?): BitmapDescriptorWrapper {
    // A null image or an unset bitmapFactory fails the check; a RemoteException from the factory
    // is rethrown as the unchecked RuntimeRemoteException.
    Preconditions.checkNotNull(image, "image must not be null")
    try {
        val factory = bitmapFactory
        Preconditions.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized")
        return BitmapDescriptorWrapper(factory!!.fromBitmap(image))
    } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
    }
}

/**
 * Same factory requirement and exception wrapping as fromBitmap, with a resource id as input.
 */
fun fromResource(resourceId: Int): BitmapDescriptorWrapper {
    try {
        val factory = bitmapFactory
        Preconditions.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized")
        return BitmapDescriptorWrapper(factory!!.fromResourceId(resourceId))
    } catch (e: RemoteException) {
        throw RuntimeRemoteException(e)
    }
}

/**
 * For horizontal indicators this is the cross axis: itemSize, tripled for DROP. For vertical ones
 * it is the main axis, taken as getItemOffset at slidePosition. endPadding is added either way.
 */
fun getVerticalExtent(indicatorParams: IndicatorParams?, slidePosition: Int): Int {
    if (indicatorParams == null) {
        return 0
    }
    val orientationSize = if (indicatorParams.orientation == Orientation.HORIZONTAL) {
        var size = indicatorParams.itemSize
        if (indicatorParams.animation === IndicatorAnimationType.DROP) {
            size *= 3
        }
        size
    } else {
        getItemOffset(indicatorParams, slidePosition)
    }
    return orientationSize + indicatorParams.endPadding
}

/**
 * Walks the items and returns the offset of itemIndex. With itemSize 4, spacing 2 and gap 6, item
 * 0 is at 4+1+0=5, totalOffset becomes 4+6+1+5=16, and item 1 is at 4+1+16=21.
 */
fun getItemOffset(indicatorParams: IndicatorParams, itemIndex: Int): Int {
    var totalOffset = 0
    val size = indicatorParams.pages
    val radius = indicatorParams.itemSize
    val padding = indicatorParams.spacing
    val gap = indicatorParams.gap
    for (i in 0 until size) {
        val offsetDifference = radius + padding / 2 + totalOffset
        if (itemIndex == i) {
            return offsetDifference
        }
        totalOffset = radius + gap + padding / 2 + offsetDifference
    }
    // Reached only when itemIndex is outside 0 until pages; the accumulated length grows by two
    // item sizes for DROP, and zero pages give 0 or that DROP extra.
    if (indicatorParams.getAnimation() === IndicatorAnimationType.DROP) {
        totalOffset += radius * 2
    }
    return totalOffset
}

/**
 * A null params object gives 0; orientation picks which extent function runs.
 */
fun getIndicatorSize(indicatorParams: IndicatorParams?, slidePosition: Int): Int {
    return if (indicatorParams == null) {
        0
    } else if (indicatorParams.orientation == Orientation.HORIZONTAL) {
        getHorizontalExtent(indicatorParams, slidePosition)
    } else {
        getVerticalExtent(indicatorParams, slidePosition)
    }
}

/**
 * Mirror of getVerticalExtent: the main axis is used when horizontal, the cross axis otherwise,
 * plus startPadding.
 */
fun getHorizontalExtent(indicatorParams: IndicatorParams?, slidePosition: Int): Int {
    if (indicatorParams == null) {
        return 0
    }
    val orientationSize = if (indicatorParams.orientation == Orientation.HORIZONTAL) {
        getItemOffset(indicatorParams, slidePosition)
    } else {
        var size = indicatorParams.itemSize
        if (indicatorParams.animation === IndicatorAnimationType.DROP) {
            size *= 3
        }
        size
    }
    return orientationSize + indicatorParams.startPadding
}

// Sorted distinct dates of the report's entries, or null when there are none.
fun distinctDates(report: ForecastReport?): List<Long>? =
    report?.items?.map { it.date }?.toHashSet()?.sorted()

val ViewModel.viewModelScope: CoroutineScope
    get() {
        // Reuses the scope cached under JOB_KEY so each ViewModel has one scope.
        val scope: CoroutineScope? = this.getTag(JOB_KEY)
        if (scope != null) {
            return scope
        }
        // setTagIfAbsent returns any scope already stored. SupervisorJob keeps one child's failure
        // from cancelling the others. Being Closeable, the scope is closed with the ViewModel's
        // tags when it is cleared.
        return setTagIfAbsent(
            JOB_KEY,
            CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        )
    }

@Throws(DataSourceException::class)
fun readStyledValue(reader: DataSource, composition: ReadOptions, isDp: Boolean): StyledValue {
    // Values are scaled by screen density only when isDp is set.
    return StyledValue(ValueReader.read(reader, composition, if (isDp) Density.scale() else 1.0f, BitmapTypes.valueType, false))
}

fun String.toCanonicalHost(): String? {
    return when {
        ':' in this -> {
            // Brackets are excluded by parsing only the range [1, lastIndex).
            val inetAddress = (if (startsWith("[") && endsWith("]")) {
                parseIpv6(this, 1, lastIndex)
            } else {
                parseIpv6(this, 0, length)
            }) ?: return null
            val address = inetAddress.address
            if (address.size == 16) {
                // Collapse the longest run of at least two zero groups into "::"
                var longestRunOffset = -1
                var longestRunLength = 0
                var i = 0
                while (i < address.size) {
                    val runStart = i
                    // Advances over consecutive all-zero two-byte groups; the i < 16 guard stops
                    // at the end.
                    while (i < 16 && address[i].toInt() == 0 && address[i + 1].toInt() == 0) {
                        i += 2
                    }
                    val runLength = i - runStart
                    // A run of four or more bytes is at least two zero groups; the strict > keeps
                    // the first of equally long runs. For 1:0:0:2:0:0:0:3 the run at byte 8 wins,
                    // giving "1:0:0:2::3".
                    if (runLength > longestRunLength && runLength >= 4) {
                        longestRunOffset = runStart
                        longestRunLength = runLength
                    }
                    // Skips the non-zero group that ended the run.
                    i += 2
                }
                val result = TextBuffer()
                i = 0
                while (i < address.size) {
                    // This writes one colon and the next group's separator supplies the second. A
                    // leading run gives "::1", and the extra colon below gives "1::" for a
                    // trailing one.
                    if (i == longestRunOffset) {
                        result.writeByte(':'.code)
                        i += longestRunLength
                        if (i == 16) {
                            result.writeByte(':'.code)
                        }
                    } else {
                        if (i > 0) {
                            result.writeByte(':'.code)
                        }
                        val group = (address[i].toInt() and 0xff) shl 8 or (address[i + 1].toInt() and 0xff)
                        result.writeHex(group.toLong())
                        i += 2
                    }
                }
                return result.readString()
            }
            // Only an IPv4-mapped input reaches this point, and it is printed as dotted IPv4.
            if (address.size != 4) {
                throw AssertionError("Invalid IPv6 address: '$this'")
            }
            inetAddress.hostAddress
        }
        else -> try {
            // IDN.toASCII throws IllegalArgumentException for invalid labels, which yields null
            // below.
            val result = IDN.toASCII(this)
                .lowercase(Locale.US)
            result.ifEmpty { null }?.let { cleanedResult ->
                if (cleanedResult.any { it <= '\u001F' || it >= '\u007F' || " #%/:?@[\\]".indexOf(it) != -1 }) {
                    null
                } else {
                    cleanedResult
                }
            }
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}

fun <T : Comparable<*>> compareNullable(first: T?, second: T?): Int {
    // Same reference, including both null, is equal; otherwise null sorts before any value.
    if (first === second) return 0
    if (first == null) return -1
    if (second == null) return 1
    @Suppress("UNCHECKED_CAST")
    return (first as Comparable<Any>).compareTo(second)
}

@Throws(DataSourceException::class)
fun readValues(reader: DataSource, composition: ReadOptions, valueType: ValueType): List<*> {
    // Reads without scaling and with the flag off.
    return ValueReader.read(reader, composition, 1.0f, valueType, false)
}

@Throws(DataSourceException::class)
fun readDecodedValue(reader: DataSource, composition: ReadOptions): DecodedValue {
    // Reads TemperatureConverter values unscaled and wraps them with 0.
    return DecodedValue(readValues(reader, composition, TemperatureConverter.valueType), 0)
}

@Throws(DataSourceException::class)
fun readKeyframedValue(reader: DataSource, composition: ReadOptions): KeyframedValue {
    // Reads ValueTypes values unscaled and wraps them with 0.
    return KeyframedValue(readValues(reader, composition, ValueTypes.valueType), 0)
}

@Throws(DataSourceException::class)
fun readScaledDecodedValue(reader: DataSource, composition: ReadOptions): DecodedValue {
    // The only reader that both scales by density and passes true; the result is wrapped with 1.
    return DecodedValue(ValueReader.read(reader, composition, Density.scale(), ImageTypes.valueType, true), 1)
}
