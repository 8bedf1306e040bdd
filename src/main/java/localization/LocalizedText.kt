package localization

/** A text given in English and Arabic; any locale other than "ar" gets the English one. */
class LocalizedText(val en: String?, val ar: String?) : PeriodLabelProvider<CharSequence?> {
    /**
     * Either text may be null; there is no fallback to the other language.
     */
    override fun getLabel(locale: String): CharSequence? = if (locale == "ar") ar else en
}
