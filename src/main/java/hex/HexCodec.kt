/*
 * Singleton implementing q1_2 that holds a lowercase hex digit table, a factory for lazy holders
 * and a parser from one hex character to its value.
 */
package hex

import e5.ca_2
import n5.q1_2
import n5.r1_2
import n5.s1_2
import x8.c_2
import x8.f_2
import x8.g_2
import x8.i_2

object HexCodec : q1_2 {
    /**
     * Index i holds the digit for value i, so HEX_DIGITS[hexDigitValue(c)] turns any valid c into
     * its lowercase form.
     */
    private val HEX_DIGITS = charArrayOf(
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    )

    /**
     * Creates a lazy value; the mode used is always [LazyThreadSafetyMode.NONE].
     */
    fun <T : Any> createLazy(initializer: () -> T): c_2<T> {
        val mode = LazyThreadSafetyMode.NONE
        // Because mode is a fixed local, only the i_2 branch can run; the other branches are
        // needed for the when to be exhaustive.
        return when (mode) {
            LazyThreadSafetyMode.SYNCHRONIZED -> g_2(initializer)
            LazyThreadSafetyMode.PUBLICATION -> f_2(initializer)
            LazyThreadSafetyMode.NONE -> i_2(initializer)
        }
    }

    override fun a(): Any? {
        // Reading the field makes sure s1_2 is initialized first.
        val holder: r1_2 = s1_2.b
        return ca_2.q.a().b()
    }

    /**
     * Either case is accepted: 'c' gives 2 + 10 = 12 and 'F' gives 5 + 10 = 15; any other
     * character throws.
     */
    fun hexDigitValue(c: Char): Int = when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }
}
