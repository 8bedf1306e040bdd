/*
 * Exposes a sequence as an Iterable, each iterator call delegating to it.
 */
package app.sequence

public class SequenceIterable<out T>(private val sequence: Sequence<T>) : Iterable<T> {
    override fun iterator(): Iterator<T> {
        return sequence.iterator()
    }
}
