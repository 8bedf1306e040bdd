package app.text

fun String.parseDoubleOrNull(): Double? {
	return try {
		this.takeIf { NumberValidator.regex.matches(it) }?.toDouble()
	} catch (e: NumberFormatException) {
		null
	}
}

fun String.parseIntOrNull(): Int? {
	// This is a function similar to java to parse int, but returns null rather than throwing exception
	val radix = 10
	checkRadix(radix)
	val length = this.length
	if (length == 0) return null

	var index = 0
	var negative = false
	// Digits accumulate as a negative number, so "-2147483648" parses without overflow.
	var limit = -Int.MAX_VALUE
	var firstChar = this[index]
	if (firstChar < '0') {
		// A lone sign is rejected.
		if (length == 1) return null
		when (firstChar) {
			'-' -> {
				negative = true
				limit = Int.MIN_VALUE
			}
			'+' -> Unit
			else -> return null
		}
		index++
	}

	// Starts at the limit for the largest radix and is narrowed to limit / radix when first exceeded
	var multiplicatingLimit = -59652323
	var result = 0
	while (index < length) {
		val digit = Character.digit(this[index].code, radix)
		if (digit < 0) return null
		if (result < multiplicatingLimit) {
			// The starting value works as a marker: the limit is narrowed once, and a second
			// overrun fails.
			if (multiplicatingLimit == -59652323) {
				multiplicatingLimit = limit / radix
				if (result < multiplicatingLimit) return null
			} else return null
		}
		run {
			result *= radix
			// Checked before subtracting, so "2147483648" returns null instead of wrapping.
			if (result < limit + digit) return null
			result -= digit
		}
		index++
	}

	return if (negative) result else -result
}
