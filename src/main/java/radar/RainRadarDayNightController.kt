package radar

import home.HomeTileView
import home.RainRadarButton

/**
 * Holds Home's rain radar tile, which the city observer switches between the day and the night
 * look (by the city's weather icon code, "..d" or "..n").
 */
class RainRadarDayNightController(tile: HomeTileView) {
    /**
     * Wraps the tile once, when the controller is created. The field cannot be reassigned.
     */
    @JvmField val target = RainRadarButton(tile)
}
