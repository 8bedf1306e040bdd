package random

import java.io.Serializable

/**
 * Source of random integers.
 */
abstract class RandomBase {
    abstract fun nextInt(): Int

    abstract fun nextInt(bound: Int): Int

    /**
     * The default RandomBase instance, delegating to the platform implementation.
     */
    companion object Default : RandomBase(), Serializable {
        /**
         * Every call on Default goes to this single platform instance.
         */
        private val platformImpl: RandomBase = e9.b_2.a.b()

        override fun nextInt(): Int = platformImpl.nextInt()
        override fun nextInt(bound: Int): Int = platformImpl.nextInt(bound)
    }
}
