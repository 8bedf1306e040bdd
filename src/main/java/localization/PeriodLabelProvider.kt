package localization

/** A text that has one value per app locale ("en", "ar"). */
interface PeriodLabelProvider<T> {
    /**
     * locale is a language code such as "en" or "ar".
     */
    fun getLabel(locale: String): T
}
