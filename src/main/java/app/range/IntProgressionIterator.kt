/*
 * Walks from first toward last by step, ending when the value handed out equals last; hasNext is
 * the only end marker.
 */
package app.range

class IntProgressionIterator(first: Int, last: Int, step: Int) : IntIterator() {
    private val final: Int
    private var hasNext: Boolean
    private val step: Int
    private var next: Int

    init {
        this.step = step
        this.final = last
        // Empty when the step points away from the last element
        if (step <= 0) {
            this.hasNext = if (first >= last) true else false
        } else {
            this.hasNext = if (first <= last) true else false
        }
        // An empty sequence parks next on last, so a nextInt call lands in the final branch with
        // hasNext false and throws.
        this.next = if (this.hasNext) first else last
    }

    override fun hasNext(): Boolean = this.hasNext
    override fun nextInt(): Int {
        val value = this.next
        if (value == this.final) {
            if (!this.hasNext) {
                throw NoSuchElementException()
            }
            // With 1, 5, 2 the calls return 1, 3, 5, and handing out 5 clears hasNext.
            this.hasNext = false
        } else {
            this.next = this.step + value
        }
        return value
    }
}
