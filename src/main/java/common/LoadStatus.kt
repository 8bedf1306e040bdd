package common

/** Load states of a screen's data (TidalState.status). */
object LoadStatus {
    /**
     * Plain ints compared with TidalState.status; they must stay distinct.
     */
    const val LOADING = 1
    const val SUCCESS = 2
    const val ERROR = 3
}
