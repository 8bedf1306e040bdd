package app.fifa.map

class FragmentCallbacks(
    val fragment: FifaMapFragment
) : FifaMapFragment.OnRefreshListener {

    override fun onRefresh() {
        // A refresh only clears the chosen stadium.
        fragment.clearSelectedStadium()
    }
}
