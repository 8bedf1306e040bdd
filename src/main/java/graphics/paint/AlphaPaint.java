/*
 * Paint subclass whose setAlpha clamps to 0–255. Below API 30 it writes the alpha into the top
 * byte of the color and keeps the RGB. setTextLocales does nothing.
 */
package graphics.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import com.airbnb.lottie.utils.MiscUtils;

public final class AlphaPaint extends Paint {
    public AlphaPaint() {
    }

    public AlphaPaint(int i) {
        super(i);
    }

    public AlphaPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    public AlphaPaint(int i, PorterDuff.Mode mode) {
        super(i);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override // android.graphics.Paint
    public final void setAlpha(int i) {
        if (Build.VERSION.SDK_INT < 30) {
            int color = getColor();
            // For example, alpha 300 on color 0x80FF0000 clamps to 255 and shifts into bits 24–31,
            // and the 0xFFFFFF mask keeps the red, giving 0xFFFF0000.
            setColor((MiscUtils.clamp(i, 0, 255) << 24) | (16777215 & color));
        } else {
            super.setAlpha(MiscUtils.clamp(i, 0, 255));
        }
    }

    @Override // android.graphics.Paint
    public final void setTextLocales(LocaleList localeList) {
    }
}
