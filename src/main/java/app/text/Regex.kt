/*
 * Compiles the pattern once at construction; matches() succeeds only when the whole input matches.
 */
package app.text

import java.io.Serializable
import java.util.regex.Pattern

class Regex(pattern: String) : Serializable {
	val nativePattern: Pattern = Pattern.compile(pattern)

	fun matches(input: CharSequence): Boolean = nativePattern.matcher(input).matches()

	override fun toString(): String {
		return nativePattern.toString()
	}
}
