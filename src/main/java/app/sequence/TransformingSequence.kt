package app.sequence

public class TransformingSequence<T, R>
/**
 * Creates a sequence that returns the results of applying the given [transformer] function
 * to the values in the original [sequence].
 */
constructor(private val sequence: Sequence<T>, private val transformer: (T) -> R) : Sequence<R> {

    /**
     * Values are transformed lazily, one per next(), and hasNext() never calls the transformer.
     */
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = sequence.iterator()
        override fun next(): R {
            return transformer(iterator.next())
        }

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }
    }
}
