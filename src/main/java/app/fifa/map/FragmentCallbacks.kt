/*
 * Clears the fragment's selected stadium whenever onStadiumSelected is called.
 */
package app.fifa.map

class FragmentCallbacks(
    val fragment: FifaMapFragment
) : FifaMapFragment.StadiumSelectionListener {

    override fun onStadiumSelected() {
        fragment.clearSelectedStadium()
    }
}
