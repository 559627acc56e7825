/*
 * Two composable theme entry points that fill omitted colors, typography, shapes and text styles
 * from dhc.a. They then provide these values, an indication from BorderDefaults.e and
 * text-selection colors to the content as six StateEvent values through StateHolderFactory.d. The
 * four-parameter overload takes typography from dhc.a.c and delegates to the five-parameter one,
 * remapping its changed bits into the wider layout. Each call registers a restart lambda that
 * reruns the same overload with the resolved values and changed|1. rememberTextSelectionColors
 * caches a tok derived from colors.a() and rebuilds it only when that colour changes.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.IndicationKt;
import androidx.compose.runtime.Composer;

public abstract class MaterialThemeDefaults {
    /**
     * The factory for this provider returns false.
     */
    public static final kyg defaultColorProvider = StateHolderFactory.j(() -> MaterialThemeDefaults.defaultColorProvider$lambda$0());
    /**
     * The initial value comes from defaultTypography, and MaterialTheme later provides the
     * resolved typography through this provider.
     */
    public static final kyg defaultShapeProvider = StateHolderFactory.j(() -> MaterialThemeDefaults.defaultTypography());

    public static final boolean defaultColorProvider$lambda$0() {
        return false;
    }

    public static final void MaterialTheme(lr3 colors, vxc typography, api shapes, n0m textStyles, Function2<? super Composer, ? super Integer, Unit> content, Composer composer, int changed, int defaults) {
        // dirty holds one 3-bit group per parameter above bit 0: colors 1-3, typography 4-6,
        // shapes 7-9, textStyles 10-12, content 13-15. A group the caller left at 0 is filled in
        // here. A defaulted parameter gets the low value; otherwise current.S picks high or low.
        // For example, changed 0, defaults 0 and S(colors) true add 4.
        int dirty = changed;
        Composer current = composer.g(904511636);
        if ((changed & 6) == 0) {
            dirty |= (defaults & 1) == 0 ? (current.S(colors) ? 4 : 2) : 2;
        }
        if ((changed & 0x30) == 0) {
            dirty |= (defaults & 2) == 0 ? (current.S(typography) ? 0x20 : 16) : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= (defaults & 4) == 0 ? (current.S(shapes) ? 0x100 : 0x80) : 0x80;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= (defaults & 8) == 0 ? (current.S(textStyles) ? 0x800 : 0x400) : 0x400;
        }
        // A defaulted content sets both bits of its group, 0x6000.
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= (current.E(content) ? 0x4000 : 0x2000);
        }
        lr3 resolvedColors = colors;
        vxc resolvedTypography = typography;
        api resolvedShapes = shapes;
        n0m resolvedTextStyles = textStyles;
        // The first argument is false only when bit 0 is clear and every group has its lower bit
        // set. For example, all five groups at 2 give 0x2492. The result of current.o decides
        // between this body and current.L in the else branch.
        if (current.o((dirty & 0x2493) != 0x2492, dirty & 1)) {
            current.F();
            // Defaults are filled when bit 0 of changed is clear or current.N() is true. Otherwise
            // the else branch calls current.L and keeps the passed values.
            if ((changed & 1) == 0 || current.N()) {
                if ((defaults & 1) != 0) {
                    resolvedColors = dhc.a.a(current, 6);
                    // -15 is ~14, so the whole colors group is cleared. Likewise -113, -897 and
                    // -7169 clear the typography, shapes and textStyles groups. Both branches
                    // clear the group of every defaulted parameter.
                    dirty &= -15;
                }
                if ((defaults & 2) != 0) {
                    resolvedTypography = dhc.a.c(current, 6);
                    dirty &= -113;
                }
                if ((defaults & 4) != 0) {
                    resolvedShapes = dhc.a.d(current, 6);
                    dirty &= -897;
                }
                if ((defaults & 8) != 0) {
                    resolvedTextStyles = dhc.a.e(current, 6);
                    dirty &= -7169;
                }
            } else {
                current.L();
                if ((defaults & 1) != 0) {
                    dirty &= -15;
                }
                if ((defaults & 2) != 0) {
                    dirty &= -113;
                }
                if ((defaults & 4) != 0) {
                    dirty &= -897;
                }
                if ((defaults & 8) != 0) {
                    dirty &= -7169;
                }
            }
            current.w();
            if (ComposerTracing.j()) {
                ComposerTracing.n(904511636, dirty, -1, "androidx.compose.material3.MaterialTheme (MaterialTheme.kt:95)");
            }
            // The indication is built with BorderDefaults.e's own defaults, signalled by mask 7.
            IndicationFactory rippleIndication = BorderDefaults.e(false, 0.0f, 0L, 7, null);
            // Only the colors group, dirty & 14, is forwarded, since the selection colours depend
            // on colors alone.
            tok selectionColors = MaterialThemeDefaults.rememberTextSelectionColors(resolvedColors, current, dirty & 14);
            // Each StateEvent pairs a provider with its resolved value. Typography goes through
            // defaultShapeProvider, and the selection colours through
            // DefaultTheme.getThemeState().
            StateEvent colorsEvent = or3.e().d(resolvedColors);
            StateEvent typographyEvent = MaterialThemeDefaults.defaultShapeProvider.d(resolvedTypography);
            StateEvent indicationEvent = IndicationKt.getLocalIndication().d(rippleIndication);
            StateEvent shapesEvent = cpi.c().d(resolvedShapes);
            StateEvent selectionEvent = DefaultTheme.getThemeState().d(selectionColors);
            StateEvent textStylesEvent = p0m.c().d(resolvedTextStyles);
            // A final copy that the anonymous content lambda below can capture.
            n0m styles = resolvedTextStyles;
            // The six events are provided together around a remembered lambda. The lambda, when
            // its current.o check passes, calls hnk.e with styles.a() and the caller's content,
            // and otherwise calls inner.L.
            StateHolderFactory.d(new StateEvent[]{colorsEvent, typographyEvent, indicationEvent, shapesEvent, selectionEvent, textStylesEvent}, ComposableLambdaKt.rememberComposableLambda(-1750539308, true, new Function2() {
                @Override
                public Object invoke(Object obj0, Object obj1) {
                    invoke((Composer) obj0, ((Number)obj1).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer inner, int flags) {
                    if (inner.o((flags & 3) != 2, flags & 1)) {
                        if (ComposerTracing.j()) {
                            ComposerTracing.n(-1750539308, flags, -1, "androidx.compose.material3.MaterialTheme.<anonymous> (MaterialTheme.kt:106)");
                        }
                        hnk.e(styles.a(), content, inner, 0);
                        if (ComposerTracing.j()) {
                            ComposerTracing.m();
                            return;
                        }
                        return;
                    }
                    inner.L();
                }
            }, current, 54), current, StateEvent.i | 48);
            if (ComposerTracing.j()) {
                ComposerTracing.m();
            }
        } else {
            current.L();
        }
        // current.j() may return null, in which case no restart is registered.
        ScopeUpdateHolder scopeUpdate = current.j();
        if (scopeUpdate != null) {
            lr3 finalColors = resolvedColors;
            vxc finalTypography = resolvedTypography;
            api finalShapes = resolvedShapes;
            n0m finalTextStyles = resolvedTextStyles;
            // The lambda captures the resolved values and the original defaults. Because changed|1
            // sets bit 0, on a rerun the defaults step at the top runs only if current.N() is
            // true.
            scopeUpdate.a((next, flags) -> MaterialThemeDefaults.MaterialTheme$lambda$2(finalColors, finalTypography, finalShapes, finalTextStyles, content, changed, defaults, next, (int) flags));
        }
    }

    /**
     * Same flow without a typography parameter: groups are colors 1-3, shapes 4-6, textStyles 7-9
     * and content 10-12.
     */
    public static final void MaterialTheme(lr3 colors, api shapes, n0m textStyles, Function2<? super Composer, ? super Integer, Unit> content, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer current = composer.g(-449719819);
        if ((changed & 6) == 0) {
            dirty |= (defaults & 1) == 0 ? (current.S(colors) ? 4 : 2) : 2;
        }
        if ((changed & 0x30) == 0) {
            dirty |= (defaults & 2) == 0 ? (current.S(shapes) ? 0x20 : 16) : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= (defaults & 4) == 0 ? (current.S(textStyles) ? 0x100 : 0x80) : 0x80;
        }
        // A defaulted content sets both bits of its group, 0xC00.
        if ((defaults & 8) != 0) {
            dirty |= 0xC00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= (current.E(content) ? 0x800 : 0x400);
        }
        lr3 resolvedColors = colors;
        api resolvedShapes = shapes;
        n0m resolvedTextStyles = textStyles;
        // Same skip test as the five-parameter overload over four groups: all at 2 give 0x492.
        if (current.o((dirty & 0x493) != 0x492, dirty & 1)) {
            current.F();
            if ((changed & 1) == 0 || current.N()) {
                if ((defaults & 1) != 0) {
                    resolvedColors = dhc.a.a(current, 6);
                    dirty &= -15;
                }
                if ((defaults & 2) != 0) {
                    resolvedShapes = dhc.a.d(current, 6);
                    dirty &= -113;
                }
                if ((defaults & 4) != 0) {
                    resolvedTextStyles = dhc.a.e(current, 6);
                    dirty &= -897;
                }
            } else {
                current.L();
                if ((defaults & 1) != 0) {
                    dirty &= -15;
                }
                if ((defaults & 2) != 0) {
                    dirty &= -113;
                }
                if ((defaults & 4) != 0) {
                    dirty &= -897;
                }
            }
            current.w();
            if (ComposerTracing.j()) {
                ComposerTracing.n(-449719819, dirty, -1, "androidx.compose.material3.MaterialTheme (MaterialTheme.kt:59)");
            }
            // Colors stay in bits 1-3, and shapes, textStyles and content shift left by 3 into
            // bits 7-9, 10-12 and 13-15, leaving the typography group 0 and defaults 0. For
            // example, shapes group 4 (0x40) becomes 0x200, which is value 4 in the callee's
            // shapes slot. Bit 0 is not forwarded.
            MaterialTheme(resolvedColors, dhc.a.c(current, 6), resolvedShapes, resolvedTextStyles, content, current, dirty & 14 | (dirty << 3) & 0x380 | (dirty << 3) & 7168 | (dirty << 3) & 57344, 0);
            if (ComposerTracing.j()) {
                ComposerTracing.m();
            }
        } else {
            current.L();
        }
        ScopeUpdateHolder scopeUpdate = current.j();
        if (scopeUpdate != null) {
            lr3 finalColors = resolvedColors;
            api finalShapes = resolvedShapes;
            n0m finalTextStyles = resolvedTextStyles;
            scopeUpdate.a((next, flags) -> MaterialThemeDefaults.MaterialTheme$lambda$3(finalColors, finalShapes, finalTextStyles, content, changed, defaults, next, (int) flags));
        }
    }

    /**
     * Restart targets; UpdateChangedFlags.a receives changed with bit 0 set.
     */
    public static final Unit MaterialTheme$lambda$2(lr3 colors, vxc typography, api shapes, n0m textStyles, Function2 content, int changed, int defaults, Composer composer, int flags) {
        MaterialTheme(colors, typography, shapes, textStyles, content, composer, UpdateChangedFlags.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static final Unit MaterialTheme$lambda$3(lr3 colors, api shapes, n0m textStyles, Function2 content, int changed, int defaults, Composer composer, int flags) {
        MaterialTheme(colors, shapes, textStyles, content, composer, UpdateChangedFlags.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static final vxc defaultTypography() {
        return vxc.a.a();
    }

    public static final kyg getDefaultShapeProvider() {
        return MaterialThemeDefaults.defaultShapeProvider;
    }

    /**
     * Caches a tok built from colors.a() and a second colour made by ColorUtilsKt.j with 0.4f.
     */
    public static final tok rememberTextSelectionColors(lr3 colors, Composer composer, int changed) {
        if (ComposerTracing.j()) {
            ComposerTracing.n(1866455512, changed, -1, "androidx.compose.material3.rememberTextSelectionColors (MaterialTheme.kt:217)");
        }
        long color = colors.a();
        boolean colorChanged = composer.d(color);
        Object cached = composer.C();
        // The tok is rebuilt when composer.d reports the colour value as changed or when the slot
        // holds Composer.ComposerEmpty.a(); otherwise the cached instance is reused.
        if (colorChanged || cached == Composer.ComposerEmpty.a()) {
            cached = new tok(color, ColorUtilsKt.j(color, 0.4f, 0.0f, 0.0f, 0.0f, 14, null), null);
            composer.s(cached);
        }
        tok selectionColors = (tok)cached;
        if (ComposerTracing.j()) {
            ComposerTracing.m();
        }
        return selectionColors;
    }
}
