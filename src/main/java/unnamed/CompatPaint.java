/*
 * A Paint subclass whose mode-taking constructors also install a PorterDuffXfermode for that mode.
 * setAlpha is overridden to bound its argument to 0..255, and setTextLocales does nothing.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public class CompatPaint extends Paint {
    public CompatPaint() {
        super();
    }

    public CompatPaint(int flags) {
        super(flags);
    }

    public CompatPaint(PorterDuff.Mode mode) {
        super();

        this.setXfermode(new PorterDuffXfermode(mode));
    }

    public CompatPaint(int flags, PorterDuff.Mode mode) {
        super(flags);

        this.setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setAlpha(int a) {
        if (Build.VERSION.SDK_INT < 30) {
            // Below API 30 the alpha is written straight into the color's top byte
            int color = this.getColor();
            // 16777215 is 0xFFFFFF, so the red, green and blue bits of the old color survive and
            // only the alpha byte changes.
            this.setColor(MathUtils3.clamp(a, 0, 255) << 24 | color & 16777215);
            return;
        }

        // From API 30 on, the bounded value goes through Paint's own setAlpha.
        super.setAlpha(MathUtils3.clamp(a, 0, 255));
    }

    /**
     * Locale lists passed here are ignored, so the paint keeps its current text locales.
     */
    @Override
    public void setTextLocales(LocaleList list) {}
}
