/*
 * Shows a modal notification card inside MainActivity: it wires click handling when the activity
 * is created, fills the card's icon, title color and message from a numeric type, and scales the
 * card in and out. A caller sets shareText and dismissCallback, calls showNotificationType to fill
 * the card, and then calls animateIn to show it. Taps on the backdrop, OK or Share run
 * animateDismiss. The show and dismiss paths share one handler, so animateIn cancels any hide that
 * animateDismiss has queued.
 */
package qa.applab.qweather.ui.main

import android.content.Intent
import android.content.res.Resources
import android.os.Handler
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import qa.applab.qweather.R
import app.weather.util.AppState

class NotificationDialogController(val activity: MainActivity) :
    LifecycleEventObserver, View.OnClickListener {

    /**
     * Passed as EXTRA_TEXT when Share is tapped; if it is left null, the share intent carries a
     * null text extra.
     */
    var shareText: String? = null

    /**
     * Posts on the activity's main looper, so the delayed hide changes views on the UI thread.
     */
    private val handler = Handler(activity.mainLooper)
    /**
     * Invoked only when OK is tapped, right after the dismiss animation starts; backdrop and Share
     * taps do not call it.
     */
    var dismissCallback: (() -> Unit)? = null

    init {
        // A LifecycleRegistry replays missed events to a newly added observer, so ON_CREATE
        // reaches onStateChanged even if the controller is built after the activity was created;
        // activity.binding must be set by then.
        activity.lifecycle.addObserver(this)
    }



    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Only ON_CREATE is handled: the card starts collapsed and transparent with its layout
            // gone, so the first animateIn grows it from zero.
            Lifecycle.Event.ON_CREATE -> {
                activity.binding.dialogCard.scaleX = 0f
                activity.binding.dialogCard.scaleY = 0f
                activity.binding.dialogCard.alpha = 0f
                activity.binding.dialogLayout.visibility = View.GONE
                activity.binding.dialogLayout.setOnClickListener(this)
                activity.binding.okButton.setOnClickListener(this)
                activity.binding.shareButton.setOnClickListener(this)
            }
            else -> {}
        }
    }


    /**
     * Forces the card to full size and visibility first, so the shrink always plays from the shown
     * state, even if animateIn was still running.
     */
    fun animateDismiss() {
        activity.binding.dialogCard.scaleX = 1f
        activity.binding.dialogCard.scaleY = 1f
        activity.binding.dialogCard.alpha = 1f
        activity.binding.dialogLayout.visibility = View.VISIBLE
        activity.binding.dialogCard.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(300)
            .start()

        // The 300 ms delay matches the animation length, so the layout is hidden only after the
        // shrink ends; animateIn removes this post if it runs first.
        handler.postDelayed({ activity.binding.dialogLayout.visibility = View.GONE }, 300)
    }

    fun showNotificationType(type: Int) {
        // If no Resources is stored for AppState.locale, the !! throws here, outside the try
        // below.
        val resChangeListener: Resources = AppState.resourcesByLocale[AppState.locale]!!
        try {
            // Types 0 and 3 use the info icon and a black title, 2 uses the alert icon, and 1 uses
            // the warning icon and warning color; any other value leaves the card as it was.
            when (type) {
                0 -> {
                    activity.binding.iconView.setImageResource(R.drawable.notification_icon_info)
                    activity.binding.titleView.setTextColor(
                        ResourcesCompat.getColor(
                            activity.resources, R.color.black, activity.theme
                        )
                    )
                    activity.binding.messageView.text =
                        resChangeListener.getString(R.string.notification_information)

                }
                2 -> {
                    activity.binding.iconView.setImageResource(R.drawable.notification_icon_alert)
                    activity.binding.titleView.setTextColor(
                        ResourcesCompat.getColor(
                            activity.resources, R.color.black, activity.theme
                        )
                    )
                    activity.binding.messageView.text =
                        resChangeListener.getString(R.string.notification_alert)


                }
                1 -> {
                    activity.binding.iconView.setImageResource(R.drawable.notification_icon_warning)
                    activity.binding.titleView.setTextColor(
                        ResourcesCompat.getColor(
                            activity.resources, R.color.mainDialogWariningText, activity.theme
                        )
                    )
                    activity.binding.messageView.text =
                        resChangeListener.getString(R.string.notification_warning)


                }
                3 -> {
                    activity.binding.iconView.setImageResource(R.drawable.notification_icon_info)
                    activity.binding.titleView.setTextColor(
                        ResourcesCompat.getColor(
                            activity.resources, R.color.black, activity.theme
                        )
                    )
                    activity.binding.messageView.text =
                        resChangeListener.getString(R.string.notification_news)
                }
            }
        } catch (e: Exception) {
            // An exception while setting the icon, color or text is only printed, so the card may
            // show a mix of old and new content.
            e.printStackTrace()
        }
    }

    fun animateIn() {
        // Button labels come from the locale-specific Resources, so they follow AppState.locale
        // rather than the activity configuration.
        val resChangeListener: Resources = AppState.resourcesByLocale[AppState.locale]!!

        activity.binding.okButton.setText(resChangeListener.getString(R.string.ok))
        activity.binding.shareButton.setText(resChangeListener.getString(R.string.share))


        activity.binding.dialogCard.scaleX = 0f
        activity.binding.dialogCard.scaleY = 0f
        activity.binding.dialogCard.alpha = 0f
        activity.binding.dialogLayout.visibility = View.VISIBLE
        // Drops the delayed GONE from an earlier animateDismiss; without this, a quick dismiss
        // followed by a show would hide the new card 300 ms later.
        handler.removeCallbacksAndMessages(null)



        // OvershootInterpolator lets the scale pass 1 briefly before settling, which gives a
        // bounce.
        activity.binding.dialogCard.animate().scaleX(1f).scaleY(1f).alpha(1f)
            .setInterpolator(
               OvershootInterpolator()
            ).setDuration(300).start()
    }

    override fun onClick(v: View?) {
        // Matches on view id, so the backdrop, OK and Share ids must belong to the views that got
        // this listener in ON_CREATE.
        when (v?.id) {
            R.id.dialogLayout -> {
                animateDismiss()
            }
            R.id.dialogBtnOkay -> {
                animateDismiss()
                dismissCallback?.invoke()

            }
            R.id.dialogBtnShare -> {
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText)

                // The chooser opens the system picker, and the dialog is dismissed right after
                // launching it, without calling dismissCallback.
                activity.startActivity(Intent.createChooser(sharingIntent, "Share with"))


                animateDismiss()
            }
        }
    }
}
