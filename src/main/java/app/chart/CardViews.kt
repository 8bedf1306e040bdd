/*
 * Pairs a container object with three more slots and an integer kind, filled either from a view
 * group and three views or from two paints and one or two float arrays, the latter always with
 * kind 0. Slots are typed Any?, so getCardView and getConstraintLayout cast container back. Both
 * branches of each getter cast alike, and the cast succeeds only when container holds that type or
 * is null.
 */
package app.chart

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

class CardViews {
    var container: Any? = null
    var primaryView: Any? = null
    var secondaryView: Any? = null
    var tertiaryView: Any? = null
    var kind: Int = 0

    fun getCardView(): CardView? {
        return if (kind != 1) {
            container as CardView?
        } else container as CardView?
    }

    fun getConstraintLayout(): ConstraintLayout? {
        return if (kind != 2) {
            container as ConstraintLayout?
        } else container as ConstraintLayout?
    }

    constructor(container: ViewGroup?, primaryView: View?, secondaryView: View?, tertiaryView: View?, kind: Int) {
        this.kind = kind
        this.container = container
        this.primaryView = primaryView
        this.secondaryView = secondaryView
        this.tertiaryView = tertiaryView
    }

    constructor(firstPaint: Paint?, secondPaint: Paint?, values: FloatArray?)
        : this(firstPaint, secondPaint, values, null)

    constructor(firstPaint: Paint?, secondPaint: Paint?, values: FloatArray?, extraValues: FloatArray?) {
        this.kind = 0
        this.container = firstPaint
        this.primaryView = secondPaint
        this.secondaryView = values
        this.tertiaryView = extraValues
    }
}
