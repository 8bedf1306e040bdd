/*
 * Finds the first delimiter at or after startIndex, returning its index with length 1, or null
 * when none remains.
 */
package app.text

class DelimitedRangeFinder(
	val delimiters: CharArray,
	val ignoreCase: Boolean
) : (CharSequence, Int) -> Pair<Int, Int>? {
	override fun invoke(input: CharSequence, startIndex: Int): Pair<Int, Int>? =
		input.indexOfAny(delimiters, startIndex, ignoreCase).takeUnless { it < 0 }?.let { Pair(it, 1) }
}
