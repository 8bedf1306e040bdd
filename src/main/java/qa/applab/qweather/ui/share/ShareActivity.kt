/*
 * Shows a shared image full screen with Share and Cancel buttons, animating it in when the
 * activity starts and out on back. onCreate binds the views by hand, reads the image URI and type
 * from the intent, and attaches click, insets and locale handlers. onStart then loads the bitmap
 * off the main thread and fades the views in. Every coroutine runs in uiScope on the main
 * dispatcher under one Job that onDestroy cancels, so a pending load or exit animation stops with
 * the activity.
 */
package qa.applab.qweather.ui.share

import app.ui.about.ClickActionListener
import activities.CancelClickListener
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import androidx.appcompat.app.AppCompatActivity
import qa.applab.qweather.databinding.ActivityShareBinding
import app.callbacks.WindowInsetsHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.locale.observers.LocaleChangeObserver
import qa.applab.qweather.R

class ShareActivity : AppCompatActivity() {
    /**
     * Parent Job of uiScope; cancelling it in onDestroy cancels every coroutine launched there.
     */
    private val scope = Job()


    private val uiScope: CoroutineScope =
        CoroutineScope(Dispatchers.Main + scope)


    var imageUri: Uri? = null
    var imageType: String? = null
    /**
     * Stays true while the exit animation plays, so repeated back presses do not launch more
     * animations or a second finish.
     */
    private var exiting: Boolean = false
    lateinit var binding: ActivityShareBinding

    private val insetsHelper = LocaleChangeObserver(this)

    override fun onBackPressed() {
        if (exiting) return
        exiting = true
        uiScope.launch {
            val density = resources.displayMetrics.density
            // The root fades last: its 200 ms start delay lets the buttons and scroll area fade
            // and slide down first.
            ViewCompat.animate(binding.root).apply {
                alpha(0f)
                setDuration(200L)
                setStartDelay(200L)
                start()
            }
            ViewCompat.animate(binding.btnShare).apply {
                alpha(0f)
                translationY(density * 32f)
                setDuration(200L)
                start()
            }
            ViewCompat.animate(binding.btnCancel).apply {
                alpha(0f)
                translationY(density * 32f)
                setDuration(200L)
                start()
            }
            ViewCompat.animate(binding.scrollContainer).apply {
                alpha(0f)
                translationY(density * 16f)
                setDuration(200L)
                start()
            }

            // fake await root
            delay(400)

            // 400 ms covers the root's 200 ms delay plus its 200 ms fade, so finish runs once
            // everything is invisible.
            finish()
            exiting = false
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bind the views of the layout, failing on the first missing one
        val view = layoutInflater.inflate(R.layout.activity_share, null, false)
        // missingId is advanced before each lookup, so a null result reports that view; for
        // example, if the image is absent, missingId is R.id.image when the exception is built.
        var missingId = R.id.btn_cancel
        val btnCancel = ViewBindings.findChildViewById<TextView>(view, R.id.btn_cancel)
        if (btnCancel != null) {
            missingId = R.id.btn_share
            val btnShare = ViewBindings.findChildViewById<TextView>(view, R.id.btn_share)
            if (btnShare != null) {
                missingId = R.id.image
                val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
                if (image != null) {
                    missingId = R.id.safe_bottom
                    val safeBottom = ViewBindings.findChildViewById<Guideline>(view, R.id.safe_bottom)
                    if (safeBottom != null) {
                        missingId = R.id.safe_top
                        val safeTop = ViewBindings.findChildViewById<Guideline>(view, R.id.safe_top)
                        if (safeTop != null) {
                            missingId = R.id.scroll_container
                            val scrollContainer =
                                ViewBindings.findChildViewById<NestedScrollView>(view, R.id.scroll_container)
                            if (scrollContainer != null) {
                                // The inflated root must be a ConstraintLayout, or this cast
                                // throws.
                                val layout = view as ConstraintLayout
                                binding = ActivityShareBinding(
                                    layout, btnCancel, btnShare, image,
                                    safeBottom, safeTop, scrollContainer
                                )
                                setContentView(binding.root)

                                // Get the image URI from the intent
                                imageUri = intent.getParcelableExtra("image_uri")
                                imageType = intent.getStringExtra("image_type") ?: "image/*"

                                (binding.btnCancel).setOnClickListener(CancelClickListener(this, 13))
                                (binding.btnShare).setOnClickListener(ClickActionListener(this, 13))

                                // The insets listener is attached to the window's decor root, not
                                // to the binding root.
                                val rootView = window.decorView.rootView
                                ViewCompat.setOnApplyWindowInsetsListener(
                                    rootView,
                                    WindowInsetsHandler(this@ShareActivity, 13)
                                )

                                // Returning here after a full binding skips the missing-view
                                // exception below.
                                insetsHelper.observe()
                                return
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        // Cancels the Job before super.onDestroy, so a running bitmap load or exit delay is
        // cancelled along with the activity.
        scope.cancel(null)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the activity returns to the foreground, so the image is reloaded
        // and the entrance replays each time.
        val uri = imageUri
        if (uri != null) {
            uiScope.launch {
                // Views start hidden, and the offsets below are in dp, so at density 2.0 the
                // buttons start 64 px low and the scroll area 32 px low.
                binding.root.alpha = 0f
                (binding.btnShare).alpha = 0f
                (binding.btnCancel).alpha = 0f
                (binding.scrollContainer).alpha = 0f


                val density = resources.displayMetrics.density
                (binding.scrollContainer).translationY = density * 16f
                (binding.btnShare).translationY = density * 32f
                (binding.btnCancel).translationY = density * 32f


                // loadBitmap runs on the IO dispatcher, and the coroutine resumes on the main
                // thread for the view updates.
                val bitmap: Bitmap? = withContext(Dispatchers.IO) {
                    loadBitmap(
                        this@ShareActivity,
                        uri
                    )
                }
                if (bitmap != null) {
                    (binding.image).setImageBitmap(bitmap)

                    // The root fades in first, while the other views wait 200 ms and then fade and
                    // slide up to their layout positions.
                    ViewCompat.animate(binding.root).apply {
                        alpha(1f)
                        setDuration(200L)
                        start()
                    }
                    ViewCompat.animate(binding.btnShare).apply {
                        alpha(1f)
                        translationY(0f)
                        setDuration(200L)
                        setStartDelay(200L)
                        start()
                    }
                    ViewCompat.animate(binding.btnCancel).apply {
                        alpha(1f)
                        translationY(0f)
                        setDuration(200L)
                        setStartDelay(200L)
                        start()
                    }
                    ViewCompat.animate(binding.scrollContainer).apply {
                        alpha(1f)
                        translationY(0f)
                        setDuration(200L)
                        setStartDelay(200L)
                        start()
                    }

                } else {
                    // With no bitmap, every view stays at alpha 0 and keeps its offset.
                    Log.e("ShareActivity", "bitmap is null")
                }
            }
        } else {
            // Without a URI no entrance runs, so the views keep their layout alpha and position.
            Log.e("ShareActivity", "image uri is null")
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }


}
