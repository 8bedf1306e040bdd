package home

import android.view.View
import android.widget.TextView

/**
 * Home's rain radar tile as its day/night switch sees it: the tile's view, the background it shows
 * and its label. [update] puts a changed background on the tile and rebinds it.
 */
class RainRadarButton(private val tile: HomeTileView) {
    @JvmField val view: View = tile.root
    /**
     * This is a copy taken at construction, and changes reach the tile only through update.
     */
    @JvmField var backgroundRes: Int = tile.backgroundResId
    @JvmField val label: TextView = tile.buttonText

    fun update() {
        tile.backgroundResId = backgroundRes
        tile.bind()
    }
}
