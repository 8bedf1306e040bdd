/*
 * Sets up the notifications screen. It inflates the binding, gives the list a NotificationAdapter
 * with a vertical LinearLayoutManager, and connects the back button, the share button and the
 * live-data observers through helper objects built from this fragment and an integer selector. The
 * binding is created in onCreateView and must exist before onViewCreated runs. ScreenshotShareTask
 * later reads the public adapter and binding fields.
 */
package app.notifications

import app.ui.about.UiUpdateObserver
import app.activities.ClickActionListener
import app.activities.CallbackObserver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.location2.PermissionFragment
import databinding.FragmentNotificationsBinding
import app.location.ClickDispatcher
import app.location.LanguageObserver
import qa.applab.qweather.ui.main.MainActivity
import app.weather.util.AppState
import kotlin.properties.ReadOnlyProperty

class NotificationsFragment : PermissionFragment() {
    override val screenClass = "NotificationsFragment"
    override val screenName = "Notifications"
    private val viewModel: NotificationsViewModel by viewModels()
    /**
     * This is evaluated on every access and throws if the fragment is not attached or its host is
     * not a MainActivity.
     */
    val mainActivity: MainActivity by ReadOnlyProperty<Fragment, MainActivity> { thisRef, _ ->
        MainActivity::class.java.cast(thisRef.requireActivity())!!
    }
    private val languageObserver = LanguageObserver(this)
    lateinit var adapter: NotificationAdapter
    private lateinit var layoutManager: LinearLayoutManager
    lateinit var binding: FragmentNotificationsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new adapter and layout manager are made each time the view is recreated, so these
        // lateinit fields can only be used after this point.
        this.adapter = NotificationAdapter()
        this.layoutManager = LinearLayoutManager(requireContext())
        this.binding.listView.adapter = this.adapter
        this.binding.listView.layoutManager = this.layoutManager
        this.binding.backBtn.setOnClickListener(ClickActionListener(this, 13))
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and never update an old binding.
        AppState.rectLiveData.observe(this.viewLifecycleOwner, UiUpdateObserver(this, 11))
        this.viewModel.itemsLiveData.observe(this.viewLifecycleOwner, CallbackObserver(this, 10))
        this.binding.btnShare.setOnClickListener(ClickDispatcher(this, 12))
        this.languageObserver.observeLanguage()
    }
}
