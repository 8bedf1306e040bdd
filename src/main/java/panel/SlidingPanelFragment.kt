package panel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.activities.ClickActionListener

/**
 * A page with a panel along its top edge that slides up out of sight and back down on each tap of
 * its toggle (ClickActionListener kind 4 animates it); the panel starts shown.
 */
class SlidingPanelFragment : Fragment() {
    lateinit var binding: SlidingPanelBinding
    var panelVisible = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SlidingPanelBinding.inflate(inflater, container, false)
        binding.toggle.setOnClickListener(ClickActionListener(this, 4))
        return binding.root
    }
}
