/*
 * Attaches a painter-drawing element to a Compose Modifier chain. A second entry point fills
 * omitted arguments with defaults chosen by a bit mask.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public abstract class PainterModifiers {

    public static final Modifier painterModifier(Modifier receiver,
                                                       ppe painter,
                                                       boolean sizeToIntrinsics,
                                                       ContentAlignment alignment,
                                                       ScaleMode contentScale,
                                                       float alpha,
                                                       TintEffect colorFilter) {
        // then adds the element after the receiver's existing modifiers rather than replacing
        // them.
        return receiver.then(new PainterModifierElement(painter, sizeToIntrinsics, alignment, contentScale, alpha, colorFilter));
    }

    public static Modifier painterModifier$default(Modifier receiver,
                                                         ppe painter,
                                                         boolean sizeToIntrinsics,
                                                         ContentAlignment alignment,
                                                         ScaleMode contentScale,
                                                         float alpha,
                                                         TintEffect colorFilter,
                                                         int mask,
                                                         Object unused) {
        // Each set mask bit swaps in a default: 2 gives sizeToIntrinsics true, 4 the default
        // alignment, 8 the default scale, 0x10 alpha 1.0 and 0x20 no color filter. Bit 1 is never
        // read, so painter is always used as passed. For example, mask 0x14 keeps the given
        // sizeToIntrinsics, contentScale and colorFilter but uses the default alignment and alpha
        // 1.0.
        return painterModifier(receiver, painter,
                (mask & 2) != 0 ? true : sizeToIntrinsics,
                (mask & 4) != 0 ? ContentAlignment.Companion.getDefault() : alignment,
                (mask & 8) != 0 ? ScaleMode.Companion.getDefault() : contentScale,
                (mask & 0x10) != 0 ? 1.0F : alpha,
                (mask & 0x20) != 0 ? null : colorFilter);
    }
}
