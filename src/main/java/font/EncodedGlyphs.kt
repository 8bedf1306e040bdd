/*
 * Wraps a byte array slice, from offset for length bytes, reporting its typeface and size through
 * the LocationDao overrides.
 */
package font

import app.weather.dao.LocationDao
import output.GlyphCanvas

class EncodedGlyphs(data: ByteArray, @JvmField val typeface: FontFamily, @JvmField val length: Int, @JvmField val offset: Int) : LocationDao() {
    @JvmField
    val data: ByteArray
    init {
        this.data = data
    }

    override fun getTypeface(): FontFamily {
        return this.typeface
    }

    override fun getLength(): Long {
        return this.length.toLong()
    }

    /**
     * Passes the stored slice bounds to the canvas unchanged.
     */
    override fun draw(canvas: GlyphCanvas) {
        canvas.write(this.data, this.offset, this.length)
    }
}
