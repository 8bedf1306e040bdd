/*
 * Holds two nullable strings and is equal to another StringPair when both fields match.
 */
package app.weather.api

class StringPair {
    var first: String? = null
    var second: String? = null

    override fun equals(other: Any?): Boolean {
        val p = other as? StringPair ?: return false
        return p.first == first && p.second == second
    }

    override fun hashCode(): Int {
        // Hashes the concatenated fields, where a null field becomes "null".
        return (first + second).hashCode()
    }
}
