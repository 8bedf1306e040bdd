/*
 * Provides a shared empty array, named marker constants and two routines that copy a collection's
 * elements into an object array. Both routines size the array from the collection's size and fill
 * it in one pass of its iterator. They then grow or trim the array when the iterator yields more
 * or fewer elements than that size.
 */
package util

import e5.q9_2
import n5.q1_2
import q1.a_2
import q9.m0_2
import q9.v0_2
import java.lang.reflect.Array as ReflectArray
import java.util.Arrays

// Shared empty array, job-state markers and collection-to-array helpers.
object CoroutineUtils: q1_2 {
    override fun a(): Any? = q9_2.q.a().J()
    /**
     * Returns the a field of a v0_2 instance; any other value, including null, is returned
     * unchanged.
     */
    fun unwrap(value: Any?): Any? = (value as? v0_2)?.a ?: value

    val EMPTY: Array<Any?> = arrayOf()
    val completingAlready: a_2 = a_2("COMPLETING_ALREADY", 7)
    val completingWaitingChildren: a_2 = a_2("COMPLETING_WAITING_CHILDREN", 7)
    val completingRetry: a_2 = a_2("COMPLETING_RETRY", 7)
    val tooLateToCancel: a_2 = a_2("TOO_LATE_TO_CANCEL", 7)
    val sealed: a_2 = a_2("SEALED", 7)
    val emptyFalse: m0_2 = m0_2(false)
    val emptyTrue: m0_2 = m0_2(true)

    fun toObjectArray(collection: Collection<*>): Array<Any?> {
        val size =collection.size
        // A zero size, or an iterator that yields nothing, returns the shared EMPTY array instead
        // of allocating.
        if (size == 0) {
            return EMPTY
        } else {
            val iterator = collection.iterator()
            if (!iterator.hasNext()) {
                return EMPTY
            } else {
                var elementArrogance = arrayOfNulls<Any>(size)
                var i: Int = 0

                while (true) {
                    elementArrogance[i] = iterator.next()
                    ++i
                    if (i >= elementArrogance.size) {
                        if (!iterator.hasNext()) {
                            return elementArrogance
                        }

                        // The iterator has more elements than size, so the array grows by about
                        // half: (i*3+1) ushr 1, e.g. i=4 gives 13 ushr 1 = 6.
                        var newSize = i * 3 + 1 ushr 1
                        // If that growth overflowed Int, the length is capped at 2147483645, and
                        // OutOfMemoryError is thrown once that cap is already filled.
                        if (newSize <= i) {
                            if (i >= 2147483645) {
                                throw OutOfMemoryError()
                            }

                            newSize = 2147483645
                        }

                        elementArrogance = Arrays.copyOf(elementArrogance, newSize)
                    } else if (!iterator.hasNext()) {
                        // The iterator has fewer elements than size, so the array is trimmed, e.g.
                        // size 4 with 3 elements yields a length-3 copy.
                        return Arrays.copyOf(elementArrogance, i)
                    }
                }
            }
        }
    }

    fun toObjectArrayInto(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = collection.size

        if (size == 0) {
            // With no elements, the caller's array is returned with its first slot nulled, if it
            // has one.
            if (array.isNotEmpty()) {
                array[0] = null
            }
        } else {
            val iterator = collection.iterator()

            if (!iterator.hasNext()) {
                if (array.isNotEmpty()) {
                    array[0] = null
                }
            } else {
                // The caller's array is reused when it holds size elements; otherwise reflection
                // creates one of its component type.
                @Suppress("UNCHECKED_CAST")
                var arr: Array<Any?> = if (size <= array.size) array
                else ReflectArray.newInstance(
                    array.javaClass.componentType, size
                ) as Array<Any?>

                var i = 0

                while (true) {
                    arr[i] = iterator.next()
                    ++i

                    if (i >= arr.size) {
                        if (!iterator.hasNext()) {
                            break
                        }

                        var newSize = i * 3 + 1 ushr 1
                        if (newSize <= i) {
                            if (i >= 2147483645) throw OutOfMemoryError()
                            newSize = 2147483645
                        }

                        arr = Arrays.copyOf(arr, newSize)

                    } else if (!iterator.hasNext()) {
                        // A reused array gets null just after the last element; a new array is
                        // instead trimmed to i.
                        if (arr === array) {
                            array[i] = null
                            return array
                        } else {
                            return Arrays.copyOf(arr, i)
                        }
                    }
                }

                return arr
            }
        }

        return array
    }
}
