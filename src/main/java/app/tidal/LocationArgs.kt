/*
 * Pairs a type code with a Bundle. locationId reads the location_id key and gives 0 when a passed
 * Bundle lacks it.
 */
package app.tidal

import android.os.Bundle
import androidx.core.os.bundleOf

class LocationArgs {
    val type:Int
    val args:Bundle

    constructor( locationId:Long, type:Int){
        this.type = type
        this.args = bundleOf("location_id" to locationId)
    }

    constructor( args:Bundle, type:Int){
        this.type = type
        this.args = args
    }

    val locationId:Long
        get() = args.getLong("location_id")
}
