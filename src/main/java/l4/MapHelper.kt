package l4

import qa.applab.qweather.ui.fifa.stadium_details.StadiumActivity

/**
 * The stadium details screen's description texts for accessibility: the description the read
 * more/less button tells of, and the text announced when it is expanded.
 */
class MapHelper(val activity: StadiumActivity) {
    /**
     * Both start null; this class only holds them.
     */
    var description: CharSequence? = null
    var announcement: CharSequence? = null
}
