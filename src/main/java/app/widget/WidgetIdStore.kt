package app.widget

import android.content.Context

/**
 * The ids of one widget family's placed widgets, kept in the "widgets" preferences under [key] so
 * a refresh outside the provider (broadcast, job, sync) can reach every one of them.
 */
class WidgetIdStore(context: Context, private val key: String) {
    private val prefs = context.getSharedPreferences("widgets", Context.MODE_PRIVATE)

    fun getAll(): IntArray =
        prefs.getString(key, "")!!.split(",").filter { it.isNotEmpty() }.map { it.toInt() }.toIntArray()

    private fun save(ids: List<Int>): IntArray {
        prefs.edit().putString(key, ids.joinToString(",")).apply()
        // apply writes in the background; the returned array is the list just saved, not a
        // re-read.
        return ids.toIntArray()
    }

    /** Adds the ids not stored yet and returns the whole stored list. */
    fun add(ids: IntArray): IntArray = save((getAll().toList() + ids.toList()).distinct())

    /** Drops the ids and returns those left. */
    fun remove(ids: IntArray): IntArray = save(getAll().filter { it !in ids })

    /** Puts each new id in the place of the old id at the same index. */
    fun restore(oldIds: IntArray, newIds: IntArray): IntArray =
        save(getAll().map { id -> oldIds.indexOf(id).let { if (it in newIds.indices) newIds[it] else id } }.distinct())
}
