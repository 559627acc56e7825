/*
 * Character span that sets a TextPaint's underline and strikethrough from its two flags. Both
 * setters always run, so a false flag clears that decoration instead of leaving the paint's
 * earlier value.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/** 下划线和删除线样式实现 */
public final class UnderlineStrikeStyle extends CharacterStyle {

    public final boolean underline;
    public final boolean strikeThrough;

    public UnderlineStrikeStyle(boolean underline, boolean strikeThrough) {
        this.underline = underline;
        this.strikeThrough = strikeThrough;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setUnderlineText(underline);
        tp.setStrikeThruText(strikeThrough);
    }
}
