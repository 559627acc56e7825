/*
 * Suspend lambda that takes a text-tool config and mirrors it onto the text toolbar's icons: text
 * color, text size, bold and italic state, and background. create stores the config in value on a
 * new instance, and invoke then runs that instance once. invokeSuspend finishes all of its work in
 * one pass without suspending and returns Unit.
 */
package unnamed;

import com.torrovo.kline.biz.common.DrawToolTextConfig;
import com.torrovo.kline.biz.common.DrawToolsColors;
import com.torrovo.kline.biz.ui.toolbar.DrawTextToolsBottomLayout;
import com.torrovo.kline.utils.AttrResourceUtil;
import com.torrovo.ui.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;

public final class TextToolConfigCollector extends SuspendLambda implements Function2 {
    /**
     * Holds the config passed to create; invokeSuspend casts it to DrawToolTextConfig, so create
     * must run first.
     */
    public Object value;
    public final DrawTextToolsBottomLayout layout;

    public TextToolConfigCollector(DrawTextToolsBottomLayout drawTextToolsBottomLayout, Continuation continuation) {
        super(2, continuation);
        this.layout = drawTextToolsBottomLayout;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call gets its own instance, so calls do not share value.
        TextToolConfigCollector textToolConfigCollector = new TextToolConfigCollector(this.layout, continuation);
        textToolConfigCollector.value = obj;
        return textToolConfigCollector;
    }

    @Override
    public final Object invoke(Object drawToolTextConfig, Object continuation) {
        return ((TextToolConfigCollector) create((DrawToolTextConfig) drawToolTextConfig, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The suspension marker is fetched but never returned, because nothing here suspends.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failure passed in as the resume result is rethrown before any view is touched.
        ResultKt.throwOnFailure(obj);
        DrawToolTextConfig drawToolTextConfig = (DrawToolTextConfig) this.value;
        this.layout.binding.iconTextColor.setColor(Boxing.boxInt(drawToolTextConfig.getTextColor()));
        // The size icon shows the text size in its string form.
        this.layout.binding.iconTextSize.setText(String.valueOf(drawToolTextConfig.getTextSize()));
        // Bold changes both the tint and the icon: the primary tint with the selected icon when
        // bold is on, the tertiary tint with the plain icon when it is off.
        if (drawToolTextConfig.getTextBold()) {
            DrawTextToolsBottomLayout drawTextToolsBottomLayout = this.layout;
            drawTextToolsBottomLayout.binding.iconTextBlod.setColor(Boxing.boxInt(AttrResourceUtil.getColor(drawTextToolsBottomLayout.getContext(), R.attr.contentPrimary)));
            this.layout.binding.iconTextBlod.setIcon(TextIconType.TYPE_TEXT_BOLD_SELECTED);
        } else {
            DrawTextToolsBottomLayout drawTextToolsBottomLayout2 = this.layout;
            drawTextToolsBottomLayout2.binding.iconTextBlod.setColor(Boxing.boxInt(AttrResourceUtil.getColor(drawTextToolsBottomLayout2.getContext(), R.attr.contentTertiary)));
            this.layout.binding.iconTextBlod.setIcon(TextIconType.TYPE_TEXT_BOLD);
        }
        // Italic changes only the tint, primary when on and tertiary when off; the italic icon
        // itself is left as it is.
        if (drawToolTextConfig.getTextItalic()) {
            DrawTextToolsBottomLayout drawTextToolsBottomLayout3 = this.layout;
            drawTextToolsBottomLayout3.binding.iconTextItalic.setColor(Boxing.boxInt(AttrResourceUtil.getColor(drawTextToolsBottomLayout3.getContext(), R.attr.contentPrimary)));
        } else {
            DrawTextToolsBottomLayout drawTextToolsBottomLayout4 = this.layout;
            drawTextToolsBottomLayout4.binding.iconTextItalic.setColor(Boxing.boxInt(AttrResourceUtil.getColor(drawTextToolsBottomLayout4.getContext(), R.attr.contentTertiary)));
        }
        // A background equal to the FILL_COLOR_3 palette color shows the transparent icon with no
        // tint; any other color shows the plain background icon tinted with that color.
        if (drawToolTextConfig.getTextBackground() == DrawToolsColors.FILL_COLOR_3.getColor()) {
            this.layout.binding.iconTextBackground.setIcon(TextIconType.TYPE_TEXT_BACKGROUND_TRANSPARENT);
            this.layout.binding.iconTextBackground.setColor(null);
        } else {
            this.layout.binding.iconTextBackground.setIcon(TextIconType.TYPE_TEXT_BACKGROUND);
            this.layout.binding.iconTextBackground.setColor(Boxing.boxInt(drawToolTextConfig.getTextBackground()));
        }
        return Unit.INSTANCE;
    }
}
