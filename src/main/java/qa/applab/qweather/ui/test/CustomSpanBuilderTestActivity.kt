/*
 * Builds a TextView's text from a fixed markup string, where text between a pair of *, _ or ~ gets
 * a bold, italic or strikethrough span and the delimiters are dropped. onCreate maps each
 * delimiter to a span, scans the string once, appends plain and styled chunks to a
 * SpannableStringBuilder, and sets an immutable copy on the view.
 */
package qa.applab.qweather.ui.test

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.CharacterStyle
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import qa.applab.qweather.R
import qa.applab.qweather.databinding.ActivityCustomSpanBuilderTestBinding

class CustomSpanBuilderTestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityCustomSpanBuilderTestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val text = binding.text

        val sfUiDisplayRegular = ResourcesCompat.getFont(this, R.font.sf_ui_display_regular)!!
        val sfUiDisplayBold = ResourcesCompat.getFont(this, R.font.sf_ui_display_bold)!!
        // TypefaceSpan(Typeface) needs API 28. Older devices fall back to a synthetic bold
        // StyleSpan drawn over the regular typeface set on the view below.
        val boldSpan =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) TypefaceSpan(sfUiDisplayBold) else StyleSpan(
                Typeface.BOLD
            )
        val styleItalics = StyleSpan(Typeface.ITALIC)
        val styleStriked = StrikethroughSpan()

        val spans = mapOf<Char, CharacterStyle>(
            '*' to boldSpan,
            '_' to styleItalics,
            '~' to styleStriked
        )

        text.typeface = sfUiDisplayRegular

        val builder = SpannableStringBuilder()
        val completeText =
            "This is *bold* and this is _italic_.\nThis is ~striked off~."
        // Holds the delimiter waiting for its closing match, or null outside a styled run. start
        // is the index just past the last consumed delimiter.
        var openSpanFound: Char? = null
        var start = 0
        for (i in completeText.indices) {
            val character = completeText[i]
            if (spans.keys.contains(character)) {
                // An opening delimiter flushes the unstyled text before it. For "This is *bold*",
                // the '*' at index 8 appends "This is " and start becomes 9.
                if (openSpanFound == null) {
                    val stringChunk = completeText.substring(start, i)

                    // We've found the first matching modifier character
                    builder.append(stringChunk, null, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    openSpanFound = character
                    // Skip the current character
                    start = i + 1

                } else {
                    // Check type matching
                    if (openSpanFound != completeText[i]) {
                        // Runs cannot nest, so a different delimiter inside an open run, such as
                        // '_' after '*', throws here.
                        throw IllegalStateException("Start $openSpanFound end ${completeText[i]} mismatch")
                    } else {
                        // A matching closer appends the enclosed text with its span, for example
                        // "bold" from index 9 up to 13.
                        val stringChunk = completeText.substring(start, i)

                        val span = spans[openSpanFound]
                        builder.append(stringChunk, span, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        openSpanFound = null
                        // Skip the current character
                        start = i + 1
                    }
                }
            }
            // The final index flushes the remaining tail. If the string ends with a delimiter,
            // start equals the length and the chunk is empty. An empty input never enters the
            // loop.
            if (i == completeText.length - 1) {
                if (openSpanFound != null) {
                    throw IllegalStateException("Failed to close the $openSpanFound modifier")
                } else {
                    val stringChunk = completeText.substring(start, i + 1)
                    builder.append(stringChunk, null, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }

        val processedText = SpannedString.valueOf(builder)
        text.text = processedText
    }
}
