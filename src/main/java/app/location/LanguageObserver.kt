package app.location

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import app.contact.ContactFragment
import app.location2.PermissionFragment
import app.notifications.NotificationsFragment
import reports.ReportFragment
import app.weather.util.AppState
import qa.applab.qweather.R

/**
 * One observer type serves four fragments; the constructor used fixes a type tag, and every later
 * cast relies on that tag matching the fragment's real class.
 */
class LanguageObserver : Observer<String> {
    companion object {
        private const val TYPE_LOCATIONS = 0
        private const val TYPE_CONTACT = 1
        private const val TYPE_NOTIFICATIONS = 2
        private const val TYPE_REPORTS = 3
    }

    /**
     * Set once per constructor and never changed, so onChanged and observeLanguage always take the
     * same branch for a given instance.
     */
    private val type : Int
    private val fragment : PermissionFragment

    constructor(fragment: LocationManagerFragment) {
        type = TYPE_LOCATIONS
        this.fragment = fragment
    }

    constructor(fragment: ContactFragment) {
        type = TYPE_CONTACT
        this.fragment = fragment
    }

    constructor(fragment: NotificationsFragment) {
        type = TYPE_NOTIFICATIONS
        this.fragment = fragment
    }

    constructor(fragment: ReportFragment) {
        type = TYPE_REPORTS
        this.fragment = fragment
    }

    /**
     * Any tag other than the first three falls through to ReportFragment, so a new fragment type
     * needs its own constant and branch in both methods.
     */
    override fun onChanged(locale: String) {
        when (type) {
            TYPE_LOCATIONS -> (fragment as LocationManagerFragment).applyLanguage(locale)
            TYPE_CONTACT -> (fragment as ContactFragment).applyLanguage(locale)
            TYPE_NOTIFICATIONS -> (fragment as NotificationsFragment).applyLanguage(locale)
            else -> (fragment as ReportFragment).applyLanguage(locale)
        }
    }

    /**
     * Observes with the fragment's view lifecycle owner, so it must be called between
     * onViewCreated and onDestroyView or viewLifecycleOwner throws.
     */
    fun observeLanguage() {
        when (type) {
            TYPE_LOCATIONS -> AppState.localeLiveData.observe((fragment as LocationManagerFragment).viewLifecycleOwner, this)
            TYPE_CONTACT -> AppState.localeLiveData.observe((fragment as ContactFragment).viewLifecycleOwner, this)
            TYPE_NOTIFICATIONS -> AppState.localeLiveData.observe((fragment as NotificationsFragment).viewLifecycleOwner, this)
            else -> AppState.localeLiveData.observe((fragment as ReportFragment).viewLifecycleOwner, this)
        }
    }

    /**
     * Every lookup uses the delivered locale and is force-unwrapped, so a locale without entries
     * in all three AppState maps throws here.
     */
    private fun ContactFragment.applyLanguage(locale: String) {
        val resources = AppState.pendingRequests.get(locale)!!
        val direction = AppState.localeOrdinals.get(locale)!!
        val textDirection = AppState.localeCodes.get(locale)!!
        binding.root.layoutDirection = direction
        binding.contactTitle.text = resources.getString(R.string.contact_title)
        // The "ar" locale selects the Cairo fonts and every other locale selects the SF fonts;
        // this rule repeats for each labelled view below.
        binding.contactTitle.typeface = if (locale == "ar") ResourcesCompat.getFont(requireContext(), R.font.cairo_bold) else ResourcesCompat.getFont(requireContext(), R.font.sf_ui_display_bold)
        binding.formHeader.layoutDirection = direction
        binding.contentLayout.layoutDirection = direction
        binding.list.layoutDirection = direction
        // Rebinding the rows lets list items pick up the new direction and strings, which setting
        // layoutDirection alone does not refresh.
        binding.list.adapter?.notifyDataSetChanged()
        binding.contactLabel.text = resources.getString(R.string.contact_contact)
        binding.contactLabel.typeface = if (locale == "ar") ResourcesCompat.getFont(requireContext(), R.font.cairo_bold) else ResourcesCompat.getFont(requireContext(), R.font.sf_ui_display_semibold)
        binding.contactMessageLabel.text = resources.getString(R.string.contact_contact_message)
        binding.contactMessageLabel.typeface = if (locale == "ar") ResourcesCompat.getFont(requireContext(), R.font.cairo_bold) else ResourcesCompat.getFont(requireContext(), R.font.sf_ui_display_semibold)
        binding.emailInput.layoutDirection = direction
        // Input fields also get a text direction so typed and hint text align with the locale, not
        // only the surrounding layout.
        binding.emailInput.textDirection = textDirection
        binding.emailInput.hint = resources.getString(R.string.contact_email)
        binding.emailInput.typeface = if (locale == "ar") ResourcesCompat.getFont(requireContext(), R.font.cairo_bold) else ResourcesCompat.getFont(requireContext(), R.font.sf_ui_display_semibold)
        binding.emailLabel.text = resources.getString(R.string.contact_message_email)
        binding.emailLabel.typeface = if (locale == "ar") ResourcesCompat.getFont(requireContext(), R.font.cairo_regular) else ResourcesCompat.getFont(requireContext(), R.font.sf_ui_text_regular)
        binding.subjectInput.layoutDirection = direction
        binding.subjectInput.textDirection = textDirection
        binding.subjectInput.hint = resources.getString(R.string.contact_subject)
        binding.subjectInput.typeface = if (locale == "ar") ResourcesCompat.getFont(requireContext(), R.font.cairo_bold) else ResourcesCompat.getFont(requireContext(), R.font.sf_ui_display_semibold)
        binding.subjectLabel.text = resources.getString(R.string.contact_message_subject)
        binding.subjectLabel.typeface = if (locale == "ar") ResourcesCompat.getFont(requireContext(), R.font.cairo_regular) else ResourcesCompat.getFont(requireContext(), R.font.sf_ui_text_regular)
        binding.messageInput.layoutDirection = direction
        binding.messageInput.textDirection = textDirection
        binding.messageInput.hint = resources.getString(R.string.contact_message)
        binding.messageInput.typeface = if (locale == "ar") ResourcesCompat.getFont(requireContext(), R.font.cairo_bold) else ResourcesCompat.getFont(requireContext(), R.font.sf_ui_display_semibold)
        binding.messageLabel.text = resources.getString(R.string.contact_message_message)
        binding.messageLabel.typeface = if (locale == "ar") ResourcesCompat.getFont(requireContext(), R.font.cairo_regular) else ResourcesCompat.getFont(requireContext(), R.font.sf_ui_text_regular)
        binding.submitButton.text = resources.getString(R.string.contact_submit)
        binding.submitButton.typeface = if (locale == "ar") ResourcesCompat.getFont(requireContext(), R.font.cairo_bold) else ResourcesCompat.getFont(requireContext(), R.font.sf_ui_display_semibold)
    }

    private fun NotificationsFragment.applyLanguage(locale: String) {
        // Reads AppState.currentLocale rather than the delivered locale, while the font choice
        // below uses the delivered one; both must agree for consistent output.
        val resources = AppState.pendingRequests.get(AppState.currentLocale)!!
        val direction = AppState.localeOrdinals.get(AppState.currentLocale)!!
        binding.root.layoutDirection = direction
        binding.title.text = resources.getString(R.string.notifications_title)
        binding.title.typeface = when(locale) { "ar" -> ResourcesCompat.getFont(requireContext(), R.font.cairo_bold) else -> ResourcesCompat.getFont(requireContext(), R.font.sf_ui_display_bold) }
        binding.listView.layoutDirection = direction
        binding.listView.adapter?.notifyDataSetChanged()
        binding.emptyView.text = resources.getString(R.string.notifications_empty_list_placeholder)
        binding.emptyView.typeface = when(locale) { "ar" -> ResourcesCompat.getFont(requireContext(), R.font.cairo_bold) else -> ResourcesCompat.getFont(requireContext(), R.font.sf_ui_display_bold) }
    }

    /**
     * Only the title and list are updated here; the list rows re-read locale-dependent names when
     * notifyDataSetChanged rebinds them.
     */
    private fun LocationManagerFragment.applyLanguage(locale: String) {
        val resources = AppState.pendingRequests.get(locale)!!
        val direction = AppState.localeOrdinals.get(locale)!!
        binding.root.layoutDirection = direction
        binding.titleText.text = resources.getString(R.string.location_manager_title)
        binding.titleText.typeface = when(locale) { "ar" -> ResourcesCompat.getFont(requireContext(), R.font.cairo_bold) else -> ResourcesCompat.getFont(requireContext(), R.font.sf_ui_display_bold) }
        binding.locationListView.layoutDirection = direction
        binding.locationListView.adapter?.notifyDataSetChanged()
    }

    private fun ReportFragment.applyLanguage(locale: String) {
        // Like the notifications screen, strings and direction come from AppState.currentLocale
        // while the font follows the delivered locale.
        val resources = AppState.localizedResources.get(AppState.currentLocale)!!
        val direction = AppState.localeOrdinals.get(AppState.currentLocale)!!
        binding.root.layoutDirection = direction
        binding.titleText.text = resources.getString(R.string.reports_title)
        // Loaded once and shared by the title and both tabs, since all three use the same bold
        // face.
        val typeface = when(locale) { "ar" -> ResourcesCompat.getFont(requireContext(), R.font.cairo_bold) else -> ResourcesCompat.getFont(requireContext(), R.font.sf_ui_display_bold) }
        binding.titleText.typeface = typeface
        binding.tabLayout.layoutDirection = direction
        binding.dailyReportTab.text = resources.getString(R.string.reports_tab_daily)
        binding.dailyReportTab.typeface = typeface
        binding.monthlyReportTab.text = resources.getString(R.string.reports_tab_monthly)
        binding.monthlyReportTab.typeface = typeface
        // Reloads the report after relabelling so its content is rebuilt in the new language.
        loadReport()
    }
}
