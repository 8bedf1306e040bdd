/*
 * Shows the contact screen: a list of contact entries drawn by ContactAdapter, above an email,
 * subject and message form that is validated and sent to a server. onCreateView creates the
 * binding that every later callback reads. onViewCreated wires up the list, the back and submit
 * listeners, the focus listeners and the language observer. submitContact suspends while the
 * network call runs on Dispatchers.IO, and it touches the views only on the calling dispatcher.
 * onPause cancels running child coroutines and hides the keyboard, and the light status bar set in
 * onResume is cleared again in onStop.
 */
package app.contact

import app.activities.CallbackObserver
import android.content.Context
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.util.PatternsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.location2.PermissionFragment
import databinding.FragmentContactBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.withContext
import app.location.ClickDispatcher
import app.location.LanguageObserver
import app.weather.api.SendQueryFetcher
import qa.applab.qweather.R
import qa.applab.qweather.ui.main.MainActivity
import app.weather.util.AppState
import app.weather.util.clearLightStatusBar
import app.weather.util.setLightStatusBar
import kotlin.reflect.KProperty

class ContactFragment : PermissionFragment() {
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentContactBinding
    private val tag = "ContactFragment"
    private val title = "Contact Us"
    /**
     * The Job is created once per fragment instance; its children are cancelled in onPause, while
     * the Job itself stays active so uiScope can start new work after a pause.
     */
    private val job = Job()
    private val coroutineContext = Dispatchers.Main + job
    /**
     * Work started in this scope runs on the main thread and is cancelled through job.
     */
    val uiScope = CoroutineScope(coroutineContext)

    override val screenClass: String
        get() = tag

    override val screenName: String
        get() = title

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        binding.contactsListView.apply {
            // A new adapter shows its single default item until its items array is replaced.
            adapter = ContactAdapter()
            layoutManager = LinearLayoutManager(this@ContactFragment.context)
        }

        // The same numeric argument goes to CallbackObserver and ClickDispatcher; the submit
        // listener gets a different one.
        AppState.rectLiveData.observe(viewLifecycleOwner, CallbackObserver(this, 2))
        binding.btnBack.setOnClickListener(ClickDispatcher(this, 2))
        binding.btnSubmit.setOnClickListener(ClickDispatcher(this, 1))

        binding.emailInput.setOnFocusChangeListener(SubjectFocusListener(this))
        binding.subjectInput.setOnFocusChangeListener(EmailFocusListener(this))
        binding.messageInput.setOnFocusChangeListener(MessageFocusListener(this))

        // languageObserver is declared further down, but property initializers run when the
        // fragment is constructed, so it already exists here.
        languageObserver.observeLanguage()
    }

    override fun onResume() {
        super.onResume()
        // This is undone in onStop, which clears the light status bar.
        activity?.let { setLightStatusBar(it) }
    }

    override fun onPause() {
        job.cancelChildren()
        val im = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Closes the soft keyboard so it does not stay open over the next screen. It uses
        // contentLayout's window token, so binding must already be set.
        im.hideSoftInputFromWindow(binding.contentLayout.windowToken, 0)
        super.onPause()
    }

    // Validates the form and sends it; run from the submit button's listener.
    suspend fun submitContact() {
        // All three values are read once before any check, so validation and the request use the
        // same snapshot.
        val subject = binding.subjectInput.text.toString()
        val message = binding.messageInput.text.toString()
        val email = binding.emailInput.text.toString()

        val binding = binding

        // Animates the error labels as they appear or disappear inside contentLayout.
        TransitionManager.beginDelayedTransition(binding.contentLayout)
        // Checks run in the order email, subject, message and stop at the first failure, so later
        // error labels keep their previous visibility. find() accepts text that contains an
        // address anywhere in it.
        if (email.isEmpty() || !PatternsCompat.EMAIL_ADDRESS.matcher(email).find()) {
            binding.emailErrorText.visibility = View.VISIBLE
            return
        } else {
            binding.emailErrorText.visibility = View.GONE
        }

        if (subject.isEmpty()) {
            binding.subjectErrorText.visibility = View.VISIBLE
            return
        } else {
            binding.subjectErrorText.visibility = View.GONE
        }

        if (message.isEmpty()) {
            binding.messageErrorText.visibility = View.VISIBLE
            return
        } else {
            binding.messageErrorText.visibility = View.GONE
        }

        val sharedPref = requireContext().getSharedPreferences("app", Context.MODE_PRIVATE)
        // -1 marks a missing user id, and in that case the method returns without showing the user
        // anything.
        val userId = sharedPref.getLong("user_id", -1L)
        if (userId == -1L) {
            return
        }

        // Locks the subject field, the message field and the submit button while the request is in
        // flight.
        binding.subjectInput.isEnabled = false
        binding.messageInput.isEnabled = false
        binding.btnSubmit.isEnabled = false

        val success = try {
            withContext(Dispatchers.IO) { SendQueryFetcher(userId, subject, message, email).fetch() }
        } finally {
            binding.subjectInput.isEnabled = true
            binding.messageInput.isEnabled = true
            binding.btnSubmit.isEnabled = true
        }

        if (success) {
            // Same !! rule as in the adapter: the current locale must have an entry in
            // AppState.pendingRequests.
            val resources = AppState.pendingRequests[AppState.currentLocale]!!
            AlertDialog.Builder(requireContext())
                .setTitle(resources.getString(R.string.contact_success_dialog_title))
                .setMessage(resources.getString(R.string.contact_success_dialog_message))
                .setPositiveButton(resources.getString(android.R.string.ok), null)
                .show()
            // The fields are cleared only after a success, so after a failure the user can retry
            // with the same text.
            binding.emailInput.text = null
            binding.subjectInput.text = null
            binding.messageInput.text = null
        } else {
            // Here resources is the fragment's own Resources, because the locale-specific value
            // above is scoped to the success branch.
            Toast.makeText(context, resources.getString(R.string.splash_dialog_net_error_desc), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onStop() {
        val activity = activity
        if (activity != null) {
            clearLightStatusBar(activity)
        }
        super.onStop()
    }

    private val activityProvider = ActivityProvider.instance
    /**
     * Resolved on every read. It throws IllegalStateException when the fragment is detached and
     * ClassCastException when the host activity is not a MainActivity.
     */
    val mainActivity: MainActivity get() = activityProvider.castToMainActivity(this, ContactFragment::mainActivity)
    private val languageObserver = LanguageObserver(this)

    class ActivityProvider {
        companion object {
            /**
             * A single shared instance, created when the companion object is first used.
             */
            val instance = ActivityProvider()
        }

        fun castToMainActivity(fragment: Fragment, property: KProperty<*>): MainActivity {
            return MainActivity::class.java.cast(fragment.requireActivity())!!
        }
    }
}
