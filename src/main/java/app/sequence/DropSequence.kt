package app.sequence

/**
 * A sequence that delegates to a [sequence], but skips the
 * first [startIndex] values coming out of the source iterator.
 *
 * @param sequence source sequence.
 * @param startIndex number of values to drop from the source sequence.
 */
public class DropSequence<T>(
    private val sequence: Sequence<T>,
    private val startIndex: Int
) : Sequence<T>, Dropable<T> {
    /**
     * A negative count is rejected when the sequence is built, not when it is iterated.
     */
    init {
        require(startIndex >= 0) { "count must be non-negative, but was $startIndex." }
    }

    override fun drop(n: Int): Sequence<T> {
        val newStartIndex = startIndex + n
        // Summing counts lets chained drops share one wrapper: drop(2).drop(3) skips 5. If the sum
        // overflows below zero, this sequence is wrapped again instead.
        return if (newStartIndex < 0) DropSequence<T>(this, n) else DropSequence(this.sequence, newStartIndex)
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        private val iterator = sequence.iterator()
        private var left = startIndex

        // Skipping is lazy and happens once; after left reaches zero each call is a plain
        // delegation.
        private fun drop() {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
        }

        override fun hasNext(): Boolean {
            drop()
            return iterator.hasNext()
        }

        override fun next(): T {
            drop()
            return iterator.next()
        }
    }
}
