/*
 * Declares one callback taking a FontRequest and its Response, plus shared defaults.
 */
package font

import common.ListenerDefaults

interface FontListener {
    fun onFontEvent(request: FontRequest, response: Response)

    companion object {
        @JvmField
        val defaultInstance: ListenerDefaults = ListenerDefaults()
    }
}
