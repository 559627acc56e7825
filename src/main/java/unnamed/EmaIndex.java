/*
 * Indicator bean holding two Double arrays, which reset empties and toString prints.
 */
package unnamed;

import java.util.Arrays;

public final class EmaIndex extends IndicatorBean {
    public Double[] indicators = new Double[0];
    public Double[] temporaryVariables = new Double[0];

    public final Double[] getIndicators() {
        return this.indicators;
    }

    public final void reset() {
        // Parent state is reset first, then both arrays become new empty arrays, never null.
        super.reset();
        this.indicators = new Double[0];
        this.temporaryVariables = new Double[0];
    }

    public final String toString() {
      Double[] content = this.indicators;
      String hashCode = Arrays.toString(content);
      content = this.temporaryVariables;
      return "EmaIndexBean(indicators=" + hashCode + ", temporaryVariables=" + Arrays.toString(content) + ")";
     }

}
