/*
 * Records which format argument indices are used through markArgument. build then checks the
 * options and requires the used indices 0..maxIndex to form an unbroken run before a subclass
 * builds the result.
 */
package unnamed;

public abstract class ArgumentBuilder {
	public final FormatContext context;
	public int argumentMask;
	public int maxIndex;

	public abstract void applyArgument(int argumentIndex, int place, FormatParameter argument);

	public ArgumentBuilder(FormatContext context) {
		this.argumentMask = 0;
		this.maxIndex = -1;
		Checks.checkNotNull(context, "context");
		this.context = context;
	}

	public final FormatOptions getContext() {
		return context.getOptions();
	}

	public final String getName() {
		return context.getName();
	}

	public final int getArgumentCount() {
		return maxIndex + 1;
	}

	public final void markArgument(int argumentIndex, int place, FormatParameter argument) {
		// Only indices below 32 fit in the int mask; higher indices only raise maxIndex.
		if (argument.getIndex() < 32) {
			argumentMask |= 1 << argument.getIndex();
		}

		maxIndex = Math.max(maxIndex, argument.getIndex());
		applyArgument(argumentIndex, place, argument);
	}

	public final Object build() {
		FormatContext context = this.context;
		context.getOptions().validate(this);
		// (mask + 1) & mask is zero only for a run of set bits starting at bit 0. For example,
		// 0b0111 passes, while 0b0101 fails and reports first missing index 1. An empty mask of 0
		// also passes.
		if ((argumentMask + 1 & argumentMask) == 0 && (maxIndex <= 31 || argumentMask == -1)) {
			return buildResult();
		} else {
			throw FormatParseException.of(String.format("unreferenced arguments [first missing index=%d]", Integer.numberOfTrailingZeros(~this.argumentMask)), context.getName());
		}
	}

	public abstract Object buildResult();
}
