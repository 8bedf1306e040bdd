/*
 * Wraps an inflated season layout and exposes its child views as typed fields. Callers get an
 * instance from inflate, which inflates R.layout.season, or from bind, which takes an existing
 * root. Both end in the private constructor, whose property initializers look up every child view
 * at once.
 */
package qa.applab.qweather.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import qa.applab.qweather.R

/** Binding of season. */
class SeasonBinding private constructor(@JvmField val rootView: ConstraintLayout) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    /**
     * Looks an id up below rootView and casts the result to the field's type. A missing view fails
     * construction at once with a NullPointerException that carries the resource's full name, so
     * the broken id is visible in the crash.
     */
    private fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    /**
     * Initializers run top to bottom as part of the constructor, so every field is filled before
     * bind or inflate returns, and each one fails fast if its view is absent.
     */
    @JvmField val safeAreaTopGuideline: Guideline = find(R.id.safeAreaTopGuideline)
    @JvmField val btnBack: ImageView = find(R.id.btnBack)
    @JvmField val tvTitle: TextView = find(R.id.tvTitle)
    @JvmField val btnExport: ImageView = find(R.id.btnExport)
    @JvmField val headerLayout: ConstraintLayout = find(R.id.headerLayout)
    @JvmField val seasonImage: ImageView = find(R.id.seasonImage)
    @JvmField val signIconImage: ImageView = find(R.id.signIconImage)
    @JvmField val signNameText: TextView = find(R.id.signNameText)
    @JvmField val seasonCard: ConstraintLayout = find(R.id.seasonCard)
    @JvmField val detailsLayout: LinearLayout = find(R.id.detailsLayout)
    @JvmField val seasonRow: LinearLayout = find(R.id.seasonRow)
    @JvmField val tvSeasonLabel: TextView = find(R.id.tvSeasonLabel)
    @JvmField val seasonNameText: TextView = find(R.id.seasonNameText)
    @JvmField val daysRow: LinearLayout = find(R.id.daysRow)
    @JvmField val tvDaysLabel: TextView = find(R.id.tvDaysLabel)
    @JvmField val seasonDaysText: TextView = find(R.id.seasonDaysText)
    @JvmField val tvStartLabel: TextView = find(R.id.tvStartLabel)
    @JvmField val seasonDateText: TextView = find(R.id.seasonDateText)
    @JvmField val aboutLayout: LinearLayout = find(R.id.aboutLayout)
    @JvmField val tvAboutTitle: TextView = find(R.id.tvAboutTitle)
    @JvmField val seasonInfoText: TextView = find(R.id.seasonInfoText)
    @JvmField val loadingIndicator: ProgressBar = find(R.id.loadingIndicator)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SeasonBinding {
            // Inflates detached, then adds the root itself only when asked. With attachToParent
            // true and a null parent, the view is simply not attached and the binding is still
            // returned.
            val root = inflater.inflate(R.layout.season, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        // The root must be a ConstraintLayout; any other view type throws ClassCastException here,
        // before any child lookup runs.
        @JvmStatic
        fun bind(rootView: View): SeasonBinding = SeasonBinding(rootView as ConstraintLayout)
    }
}

