/*
 * Runs a six-page onboarding tutorial where each page has an image, a title and a description. It
 * ends either from the Skip button or from Next on the last page. onCreate builds the pages from
 * the locale-specific Resources held in AppState, sets up the ViewPager2 with a depth transformer
 * and adapter, and applies per-locale fonts and layout direction. Each page selection goes through
 * pageChangeCallback, which moves the indicator, cross-fades the title and subtitle, and relabels
 * the Next button. completeTutorial saves that the tutorial was shown and opens MainActivity only
 * when the activity was started with the is_from_splash extra.
 */
package qa.applab.qweather.ui.tutorial

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import androidx.appcompat.app.AppCompatActivity
import databinding.TutorialBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pager.TutorialPage
import pager.TutorialPagerAdapter
import qa.applab.qweather.R
import qa.applab.qweather.ui.main.MainActivity
import transformer.DepthPageTransformer
import app.weather.util.AppState

class TutorialActivity : AppCompatActivity() {

    lateinit var binding: TutorialBinding

    /**
     * Null until onCreate fills it. The Next button and the page callback read it with !!, so they
     * rely on onCreate having run first.
     */
    private var tutorialPages: ArrayList<TutorialPage>? = null

    /**
     * Title and subtitle share both animations, and every page change reuses them. fillAfter keeps
     * the end alpha, so the text stays hidden between the fade-out and the fade-in.
     */
    private val fadeIn = AlphaAnimation(0f, 1f).apply {
        duration = 300
        fillAfter = true
    }

    private val fadeOut = AlphaAnimation(1f, 0f).apply {
        duration = 300
        fillAfter = true
    }

    /**
     * Read from the is_from_splash extra. completeTutorial uses it to decide whether to write the
     * preference and open MainActivity.
     */
    private var isFromSplash = false

    /**
     * The cross-fade coroutines run on the main thread under this job, which onDestroy cancels.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Get intent extra
        isFromSplash = intent.getBooleanExtra("is_from_splash", false)

        // Pad the content by the system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView.rootView) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The insets are returned unconsumed after padding the root, so other listeners still
            // receive them.
            binding.root.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // AppState.localeResources must hold an entry for currentLocale, or the !! throws here.
        // All tutorial strings and the display metrics come from these Resources, not from the
        // activity's own.
        val resources = AppState.localeResources[AppState.currentLocale]!!

        // Create dynamic pages with styled title
        tutorialPages = ArrayList<TutorialPage>().apply {
            val welcomeTitle = SpannableStringBuilder()
            welcomeTitle.append(resources.getString(R.string.tutorial_title_1_welcome))
            welcomeTitle.append("\n")
            // Marks where the second line begins, so the size span covers only the text from
            // appNameStart to the end of the builder.
            val appNameStart = welcomeTitle.length
            welcomeTitle.append(resources.getString(R.string.tutorial_title_1_qweather))
            // The second line is drawn larger than the first
            welcomeTitle.setSpan(
                RelativeSizeSpan(1.4f), appNameStart, welcomeTitle.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            add(
                TutorialPage(
                    image = R.drawable.tutorial_1,
                    title = welcomeTitle,
                    desc = SpannableStringBuilder(resources.getString(R.string.tutorial_subtitle_1))
                )
            )
            add(
                TutorialPage(
                    image = R.drawable.tutorial_2,
                    title = SpannableStringBuilder(resources.getString(R.string.tutorial_title_2)),
                    desc = SpannableStringBuilder(resources.getString(R.string.tutorial_subtitle_2))
                )
            )
            add(
                TutorialPage(
                    image = R.drawable.tutorial_3,
                    title = SpannableStringBuilder(resources.getString(R.string.tutorial_title_3)),
                    desc = SpannableStringBuilder(resources.getString(R.string.tutorial_subtitle_3))
                )
            )
            add(
                TutorialPage(
                    image = R.drawable.tutorial_4,
                    title = SpannableStringBuilder(resources.getString(R.string.tutorial_title_4)),
                    desc = SpannableStringBuilder(resources.getString(R.string.tutorial_subtitle_4))
                )
            )
            add(
                TutorialPage(
                    image = R.drawable.tutorial_5,
                    title = SpannableStringBuilder(resources.getString(R.string.tutorial_title_5)),
                    desc = SpannableStringBuilder(resources.getString(R.string.tutorial_subtitle_5))
                )
            )
            add(
                TutorialPage(
                    image = R.drawable.tutorial_6,
                    title = SpannableStringBuilder(resources.getString(R.string.tutorial_title_6)),
                    desc = SpannableStringBuilder(resources.getString(R.string.tutorial_subtitle_6))
                )
            )
        }

        // Spacing scales with screen width. On a 1080 px screen offsetPx is 54 and pageMarginPx is
        // 86 (86.4 truncated), and the adapter receives their sum, 140.
        val screenWidth = resources.getDisplayMetrics().widthPixels.toDouble()
        val offsetPx = (screenWidth * .05).toInt()
        val pageMarginPx = (screenWidth * .08).toInt()

        binding.vp2.apply {
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 3
            // The first child of a ViewPager2 is its internal RecyclerView. Turning off its
            // overscroll removes the edge effect at the first and last pages.
            getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
            // pageChangeCallback is a property set up when the object is constructed, so it
            // already exists here even though it is declared below onCreate.
            registerOnPageChangeCallback(pageChangeCallback)
            val transformer = CompositePageTransformer()
            transformer.addTransformer(
                DepthPageTransformer(pageMarginPx, offsetPx, this@TutorialActivity)
            )
            setPageTransformer(transformer)
            adapter = TutorialPagerAdapter(tutorialPages!!, pageMarginPx + offsetPx, this@TutorialActivity)
        }

        binding.pivTutorial.setCount(tutorialPages!!.size)

        binding.btnSkip.text = resources.getString(R.string.tutorial_skip)

        // Only English and Arabic get custom fonts, and any other locale keeps the fonts from the
        // layout. Arabic also switches the root and the indicator to right-to-left and sets line
        // spacing to 0.7 times normal.
        if (AppState.currentLocale == "en") {
            binding.tvTitle.typeface = ResourcesCompat.getFont(this, R.font.sf_ui_display_heavy)
            binding.tvSubtitle.typeface = ResourcesCompat.getFont(this, R.font.sf_ui_display_medium)
            binding.btnSkip.typeface = ResourcesCompat.getFont(this, R.font.sf_ui_display_semibold)
            binding.btnNext.typeface = ResourcesCompat.getFont(this, R.font.sf_ui_display_bold)
        } else if (AppState.currentLocale == "ar") {
            binding.clRoot.layoutDirection = View.LAYOUT_DIRECTION_RTL
            binding.pivTutorial.layoutDirection = View.LAYOUT_DIRECTION_RTL
            binding.tvTitle.typeface = ResourcesCompat.getFont(this, R.font.cairo_bold)
            binding.tvSubtitle.typeface = ResourcesCompat.getFont(this, R.font.cairo_regular)
            binding.btnSkip.typeface = ResourcesCompat.getFont(this, R.font.cairo_bold)
            binding.btnNext.typeface = ResourcesCompat.getFont(this, R.font.cairo_bold)
            binding.tvTitle.setLineSpacing(0f, 0.7f)
            binding.tvSubtitle.setLineSpacing(0f, 0.7f)
        }

        binding.btnNext.setOnClickListener {
            if (tutorialPages != null) {
                val position = binding.vp2.getCurrentItem()
                // With six pages, positions 0 to 4 move forward by one, and a tap on position 5
                // completes the tutorial instead.
                if (position < tutorialPages!!.size - 1) {
                    binding.vp2.setCurrentItem(position + 1)
                } else {
                    completeTutorial()
                }
            }
        }

        binding.btnSkip.setOnClickListener { completeTutorial() }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The indicator runs right to left in Arabic
            if (AppState.currentLocale == "ar") {
                // With six pages, position 0 selects indicator 5 and position 5 selects indicator
                // 0.
                binding.pivTutorial.setSelected(tutorialPages!!.size - 1 - position)
            } else {
                binding.pivTutorial.setSelected(position)
            }
            scope.launch {
                if (tutorialPages != null) {
                    // Cancelling and resetting both animations first lets a quick swipe start a
                    // fresh cross-fade instead of mixing with one still running.
                    fadeOut.cancel()
                    fadeOut.reset()
                    fadeIn.cancel()
                    fadeIn.reset()

                    binding.tvTitle.setAnimation(fadeOut)
                    binding.tvSubtitle.setAnimation(fadeOut)

                    // Swap the texts once the fade-out has run, then fade them back in
                    scope.launch {
                        // Each page change launches its own delayed swap, which keeps its own
                        // position. The 300 ms wait equals the fade-out duration.
                        delay(300)

                        val page = tutorialPages?.get(position)

                        binding.tvTitle.text = page?.title
                        binding.tvSubtitle.text = page?.desc

                        binding.tvTitle.setAnimation(fadeIn)
                        binding.tvSubtitle.setAnimation(fadeIn)

                        fadeIn.start()
                        // Resetting fadeOut after the fade-in starts returns it to its initial
                        // state for the next page change.
                        fadeOut.reset()
                    }

                    fadeOut.start()

                    val resources = AppState.localeResources[AppState.currentLocale]!!
                    // Only the last page shows the get-started label, matching the Next button,
                    // which completes the tutorial on that page.
                    if (position == tutorialPages!!.size - 1) {
                        binding.btnNext.text = resources.getString(R.string.tutorial_get_started)
                    } else {
                        binding.btnNext.text = resources.getString(R.string.tutorial_next)
                    }
                }
            }
        }
    }

    fun completeTutorial() {
        if (isFromSplash) {
            // Stores tutorial_shown as true in the "app" preferences, where apply() writes
            // asynchronously, then starts MainActivity. When not launched from the splash, this
            // method only finishes this activity.
            val prefs = application.getSharedPreferences("app", MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putBoolean("tutorial_shown", true)
            editor.apply()
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the job stops any pending delayed text swap, so it cannot touch the views
        // after destroy.
        job.cancel()
    }
}
