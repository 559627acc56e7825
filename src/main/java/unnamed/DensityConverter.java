/*
 * Converts between sp text units and pixels, using getDensity as the scale. When
 * FontScaleConverters treats that scale as nonlinear and has a converter for it, the converter
 * replaces the plain multiply or divide.
 */
package unnamed;

public interface DensityConverter {
	float getDensity();

	default float toPx(long sp) {
		// Any unit other than sp is passed to ErrorHelper.illegalArgument.
		if (!TextUnitTypes.equalTypes(TextUnits.getType(sp), TextUnitTypes.Companion.getSp())) {
			ErrorHelper.illegalArgument("Only Sp can convert to Px");
		}

		FontScaleConverters converters = FontScaleConverters.INSTANCE;
		float value;
		if (!converters.isNonLinear(this.getDensity())) {
			value = this.getDensity();
			return DimensionUtils.toDp(value * TextUnits.getValue(sp));
		} else {
			TextUnitConverter converter = converters.forScale(this.getDensity());
			value = TextUnits.getValue(sp);
			// With no converter for a nonlinear scale, this falls back to the linear product, e.g.
			// density 2.0 times 14 gives 28 before toDp.
			return converter == null ? DimensionUtils.toDp(this.getDensity() * value) : DimensionUtils.toDp(converter.convertToPx(value));
		}
	}

	default long toSp(float px) {
		FontScaleConverters converters = FontScaleConverters.INSTANCE;
		if (!converters.isNonLinear(this.getDensity())) {
			return TextUnitBuilders.sp(px / this.getDensity());
		} else {
			TextUnitConverter converter = converters.forScale(this.getDensity());
			return converter != null ? TextUnitBuilders.sp(converter.toSp(px)) : TextUnitBuilders.sp(px / this.getDensity());
		}
	}
}
