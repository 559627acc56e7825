/*
 * Adds a layout weight to a modifier. A weight that is not greater than zero is rejected through
 * ArgumentChecks, which includes NaN because NaN > 0 is false. A valid weight is chained onto the
 * modifier as a WeightElement together with the fill flag.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public final class WeightModifierFactory implements WeightModifierScope {

    @Override
    public Modifier weight(Modifier modifier, float weight, boolean fill) {
        boolean valid;
        if (weight > 0.0F) {
            valid = true;
        } else {
            valid = false;
        }

        if (!valid) {
            ArgumentChecks.throwIllegalArgumentException("invalid weight; must be greater than zero");
        }

        return modifier.then(new WeightElement(kotlin.ranges.f.j(weight, 3.4028235E38F), fill));
    }

    public static final WeightModifierFactory instance = new WeightModifierFactory();
}
