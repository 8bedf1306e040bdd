/*
 * Holds one shared SkyStyle for each key from 0 to 9 and hands it out adjusted for day or night.
 * initColors must run first, because it reads the theme colors and builds the styles. Until it
 * runs, the getters return null and the colors are 0. getDaySky and getNightSky change the stored
 * instance in place and return that same object, so every caller holding it sees the change.
 * getSkyStyle chooses between them from a City's icon code and uses the City's zoneId as the key.
 */
package app.weather.effects

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import qa.applab.qweather.R
import weather.model.City

object SkyStyles {
    /**
     * Theme colors cached by initColors; they stay 0 until it runs, and the getters copy them into
     * the styles.
     */
    private var cloudyColor: Int = 0
    private var mistColor: Int = 0
    private var rainColor: Int = 0
    private var snowColor: Int = 0
    private var smokeColor: Int = 0
    private var dustColor: Int = 0
    private var nightColor: Int = 0
    private var windColor: Int = 0

    /**
     * Keyed by the same numbers getSkyStyle takes from City.zoneId; keys outside 0 to 9 have no
     * entry.
     */
    val styles = HashMap<Int, SkyStyle>()

    /**
     * Colors are reread on every call, but styles are built only while the map is empty. A second
     * call therefore reaches a stored style's color only when the next getDaySky or getNightSky
     * call for that key copies the new field in.
     */
    fun initColors(context: Context) {
        cloudyColor = ResourcesCompat.getColor(context.resources, R.color.cloudy, context.theme)
        snowColor = ResourcesCompat.getColor(context.resources, R.color.snowing, context.theme)
        rainColor = ResourcesCompat.getColor(context.resources, R.color.rainy, context.theme)
        mistColor = ResourcesCompat.getColor(context.resources, R.color.mist, context.theme)
        smokeColor = ResourcesCompat.getColor(context.resources, R.color.smoke, context.theme)
        dustColor = ResourcesCompat.getColor(context.resources, R.color.dust, context.theme)
        nightColor = ResourcesCompat.getColor(context.resources, R.color.nightModeBackgroundColor, context.theme)
        windColor = ResourcesCompat.getColor(context.resources, R.color.wind, context.theme)

        if (styles.size == 0)
        {
            // The getters later overwrite only color, sunVisible, cloudsVisible and
            // particlesVisible; type, flash, alpha, fog, fogEnabled and lightness keep the values
            // set here.
            styles.put(1, SkyStyle().also {
                it.type = 0
                it.color = rainColor
                it.flash = false
                it.sunVisible = false
                it.cloudsVisible = false
                it.particlesVisible = true
                it.alpha = 1.0
                it.fogEnabled = false
                it.fog = 0.0
            })
            // Key 0 is the only style built with sunVisible true.
            styles.put(0, SkyStyle().also {
                it.type = 2
                it.color = cloudyColor
                it.flash = false
                it.sunVisible = true
                it.cloudsVisible = false
                it.particlesVisible = false
                it.alpha = 1.0
                it.fogEnabled = false
                it.fog = 0.0
            })
            // Key 2 is the only style with type 1; keys 1 and 4 use type 0, and the rest use type
            // 2.
            styles.put(2, SkyStyle().also {
                it.type = 1
                it.color = snowColor
                it.flash = false
                it.sunVisible = false
                it.cloudsVisible = false
                it.particlesVisible = true
                it.alpha = 1.0
                it.fogEnabled = false
                it.fog = 0.0
            })
            styles.put(3, SkyStyle().also {
                it.type = 2
                it.color = cloudyColor
                it.flash = false
                it.sunVisible = false
                it.cloudsVisible = false
                it.particlesVisible = true
                it.alpha = 1.0
                it.fogEnabled = false
                it.fog = 0.0
            })
            // Key 4 matches key 1 except for flash, which is true only here.
            styles.put(4, SkyStyle().also {
                it.type = 0
                it.color = rainColor
                it.flash = true
                it.sunVisible = false
                it.cloudsVisible = false
                it.particlesVisible = true
                it.alpha = 1.0
                it.fogEnabled = false
                it.fog = 0.0
            })
            // Keys 5 and 6 differ only by color, and both use alpha 0.25.
            styles.put(5, SkyStyle().also {
                it.type = 2
                it.color = mistColor
                it.flash = false
                it.sunVisible = false
                it.cloudsVisible = false
                it.particlesVisible = true
                it.alpha = 0.25
                it.fogEnabled = false
                it.fog = 0.0
            })
            styles.put(6, SkyStyle().also {
                it.type = 2
                it.color = smokeColor
                it.flash = false
                it.sunVisible = false
                it.cloudsVisible = false
                it.particlesVisible = true
                it.alpha = 0.25
                it.fogEnabled = false
                it.fog = 0.0
            })
            // Keys 7 and 8 are the only styles with fogEnabled, fog 1.0 and alpha 0.0; their
            // particlesVisible false is replaced with true by either getter.
            styles.put(7, SkyStyle().also {
                it.type = 2
                it.color = dustColor
                it.flash = false
                it.sunVisible = false
                it.cloudsVisible = false
                it.particlesVisible = false
                it.alpha = 0.0
                it.fogEnabled = true
                it.fog = 1.0
            })
            styles.put(8, SkyStyle().also {
                it.type = 2
                it.color = dustColor
                it.flash = false
                it.sunVisible = false
                it.cloudsVisible = false
                it.particlesVisible = false
                it.alpha = 0.0
                it.fogEnabled = true
                it.fog = 1.0
                // Key 8 differs from key 7 only here; every other style keeps the default
                // lightness of 1.0.
                it.lightness = 0.5
            })
            styles.put(9, SkyStyle().also {
                it.type = 2
                it.color = windColor
                it.flash = false
                it.sunVisible = false
                it.cloudsVisible = false
                it.particlesVisible = true
                it.alpha = 1.0
                it.fogEnabled = false
                it.fog = 0.0
            })
        }
    }

    /**
     * Every key gets the night color, key 0 shows clouds instead of the sun, and keys 1 to 9 show
     * particles; a key with no entry returns null.
     */
    fun getNightSky(k: Int): SkyStyle? {
        var v = styles.get(k)
        when(k) {
            0 -> v?.let {
                it.color = nightColor
                it.cloudsVisible = true
                it.sunVisible = false
                it.particlesVisible = false
            }
            1 -> v?.let {
                it.color = nightColor
                it.cloudsVisible = false
                it.sunVisible = false
                it.particlesVisible = true
            }
            2 -> v?.let {
                it.color = nightColor
                it.cloudsVisible = false
                it.sunVisible = false
                it.particlesVisible = true
            }
            3 -> v?.let {
                it.color = nightColor
                it.cloudsVisible = false
                it.sunVisible = false
                it.particlesVisible = true
            }
            4 -> v?.let {
                it.color = nightColor
                it.cloudsVisible = false
                it.sunVisible = false
                it.particlesVisible = true
            }
            5 -> v?.let {
                it.color = nightColor
                it.cloudsVisible = false
                it.sunVisible = false
                it.particlesVisible = true
            }
            6 -> v?.let {
                it.color = nightColor
                it.cloudsVisible = false
                it.sunVisible = false
                it.particlesVisible = true
            }
            7 -> v?.let {
                it.color = nightColor
                it.cloudsVisible = false
                it.sunVisible = false
                it.particlesVisible = true
            }
            8 -> v?.let {
                it.color = nightColor
                it.cloudsVisible = false
                it.sunVisible = false
                it.particlesVisible = true
            }
            9 -> v?.let {
                it.color = nightColor
                it.cloudsVisible = false
                it.sunVisible = false
                it.particlesVisible = true
            }
        }
        return v
    }

    /**
     * Overwrites what an earlier getNightSky call set, so alternating day and night on one key
     * flips the same shared instance back and forth.
     */
    fun getDaySky(k: Int): SkyStyle? {
        var v = styles.get(k)
        when(k) {
            1 -> v?.let {
                it.color = rainColor
                it.cloudsVisible = false
                it.sunVisible = false
                it.particlesVisible = true
            }
            // Color 0 is a fully transparent ARGB value; key 0 shows the sun without particles.
            0 -> v?.let {
                it.color = 0
                it.cloudsVisible = false
                it.sunVisible = true
                it.particlesVisible = false
            }
            2 -> v?.let {
                it.color = snowColor
                it.cloudsVisible = false
                it.sunVisible = false
                it.particlesVisible = true
            }
            3 -> v?.let {
                it.color = cloudyColor
                it.cloudsVisible = false
                it.sunVisible = false
                it.particlesVisible = true
            }
            4 -> v?.let {
                it.color = rainColor
                it.cloudsVisible = false
                it.sunVisible = false
                it.particlesVisible = true
            }
            5 -> v?.let {
                it.color = mistColor
                it.cloudsVisible = false
                it.sunVisible = false
                it.particlesVisible = true
            }
            6 -> v?.let {
                it.color = smokeColor
                it.cloudsVisible = false
                it.sunVisible = false
                it.particlesVisible = true
            }
            7 -> v?.let {
                it.color = dustColor
                it.cloudsVisible = false
                it.sunVisible = false
                it.particlesVisible = true
            }
            // Key 8 is the only key besides 0 with the sun visible, and it shows particles as
            // well.
            8 -> v?.let {
                it.color = dustColor
                it.cloudsVisible = false
                it.sunVisible = true
                it.particlesVisible = true
            }
            9 -> v?.let {
                it.color = windColor
                it.cloudsVisible = false
                it.sunVisible = false
                it.particlesVisible = true
            }
        }
        return v
    }

    /**
     * A null icon code counts as day; any 'n' or 'N' in the code selects night.
     */
    fun getSkyStyle(location: City): SkyStyle? {
        return (if (location.weatherIconCode?.contains('n', ignoreCase = true) ?: false) {
            // Night
            getNightSky(location.zoneId)
        } else {
            // Day
            getDaySky(location.zoneId)
        })
    }

}
