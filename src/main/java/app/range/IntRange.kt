/*
 * An inclusive Int range with step 1 whose equality and hashing treat every empty range alike.
 */
package app.range

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {


    companion object {
        /**
         * Start above end, so isEmpty holds for this shared instance.
         */
        internal val EMPTY = IntRange(1, 0)
    }

    override fun equals(other: Any?): Boolean {
        if (other is IntRange) {
            // Bounds are compared only when at least one side is non-empty, so 5..1 equals 1..0.
            if (!isEmpty() || !other.isEmpty()) {
                val range = other as IntProgression
                if (this.first != range.first || this.last != range.last) {
                    return false
                }
            }
            return true
        }
        return false
    }


    fun contains(value: Int): Boolean = this.first <= value && value <= this.last

    override fun hashCode(): Int {
        if (isEmpty()) {
            // Every empty range gets the same hash, matching equals.
            return -1
        } else {
            // For 3..7 this gives 3 * 31 + 7 = 100.
            return (this.first * 31) + last
        }
    }

    override fun isEmpty(): Boolean = this.first > this.last

    override fun toString(): String = this.first.toString() + ".." + this.last

}
