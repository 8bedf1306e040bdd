/*
 * Holds either the parsed version-check JSON or the caught error, and destructures as (response,
 * error).
 */
package app.weather.api

import org.json.JSONObject

class VersionCheckResult {
    var response: JSONObject? = null
    var error: Exception? = null

    operator fun component1() = response
    operator fun component2() = error
}
