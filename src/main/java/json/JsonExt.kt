package json

import org.json.JSONObject

/**
 * Lenient readers for server JSON.
 */
object JsonExt {

    /**
     * The number under [key], or null when the key is missing, JSON null or not a number (a
     * numeric string such as "31.5" is read as a number).
     */
    @JvmStatic
    fun optDouble(json: JSONObject, key: String): Double? {
        if (json.isNull(key)) return null
        // optDouble gives NaN when the value is not a number, and that becomes null.
        return json.optDouble(key).takeIf { !it.isNaN() }
    }
}
