package random

import java.util.Random

/**
 * [RandomSource] whose [Random] is taken from a [RandomStorage].
 */
class ThreadLocalRandomSource : RandomSource() {

    private val randomStorage = RandomStorage()

    /**
     * Every read of this property asks the storage again instead of keeping one Random.
     */
    override val currentRandom: Random
        get() = randomStorage.get()
}
