package tutorial

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import app.location2.PermissionFragment
import app.weather.util.AppState
import databinding.CellParameterBinding
import qa.applab.qweather.R

class TutorialFragment : PermissionFragment() {

    private var imageId: Int? = null
    private var margin: Int? = null
    lateinit var binding: CellParameterBinding

    private val tag = "TutorialFragment"
    private val title = "Tutorial screen"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When arguments exist, getInt returns 0 for a missing key, so both fields become 0 rather
        // than null. They stay null only when no arguments bundle was passed.
        arguments?.let {
            imageId = it.getInt("image_id")
            margin = it.getInt("margin")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_tutorial, container, false)
        val layout = view as ConstraintLayout
        // Fails fast with the resource name of the missing ImageView instead of building a binding
        // with a null image.
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.ivTutorialItem)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.ivTutorialItem)
            )
        // The inflated root serves as both the binding root and its cell.
        binding = CellParameterBinding(layout, layout, image, 2)
        return binding.root
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        // Resources are taken from the shared application state, not from this view
        val resources = AppState.values[AppState.resourcesKey]!! as Resources
        val margin = this.margin
        val idx = this.imageId

        // This replaces the cell's layout params entirely: it fills the parent in both directions,
        // and only the start and end margins are set.
        if(margin != null) {
            (binding.cell as ConstraintLayout).layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            ).apply {
                marginStart = margin
                marginEnd = margin
            }
        }

        // A value of 0 reaches this point whenever the arguments lack "image_id".
        if (idx != null) {
            (binding.image as ImageView).setImageDrawable(ResourcesCompat.getDrawable(resources, idx, null))
        }
    }

    override val screenName get() = title

    override val screenClass get() = tag

    companion object
}
