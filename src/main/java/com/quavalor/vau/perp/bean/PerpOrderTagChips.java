/*
 * Builds ordered lists of PerpOrderTagChipSpec label/role pairs that describe perpetual open
 * positions, reversed positions, trigger orders, take-profit/stop-loss orders and limit or market
 * orders. Each builder reads raw integer codes from its data object and turns them into enum
 * constants. The label helpers below turn those into display strings, and a side picks an UP, DOWN
 * or NEUTRAL role. Chips are appended in a fixed slot order, with an optional prefix chip first
 * from PerpOrderTagChipSpec.Companion. The $default variants resolve omitted boolean flags to
 * false from a bitmask before delegating, and dropFirstChip and getFirstLabel split a built list
 * into its first label and the remaining chips.
 */
package com.quavalor.vau.perp.bean;

import android.content.res.Resources;

import com.quavalor.vau.business.trade.bean.perpetual.PerpLimitOrderData;
import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData;
import com.quavalor.vau.business.trade.bean.perpetual.PerpTPSLOrderData;
import com.quavalor.vau.business.trade.bean.perpetual.PerpTriggerOrderData;
import com.quavalor.vau.language.R;
import com.quavalor.vau.perp.constant.PerpLimitOrderType;
import com.quavalor.vau.perp.constant.PerpMarginMode;
import com.quavalor.vau.perp.constant.PerpOrderCategory;
import com.quavalor.vau.perp.constant.PerpOrderSide;
import com.quavalor.vau.perp.constant.PerpPositionSide;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import unnamed.OrderRole;
import unnamed.StringResourceLookup;

public abstract class PerpOrderTagChips {

	public static final List<PerpOrderTagChipSpec> buildOpenPositionChipList(
			PerpOpenPositionData data,
			Resources resources,
			boolean includePrefixChip,
			boolean isCloseAllPositionsStyle) {

		Integer positionType = data.getPositionType();
		Integer marginMode = data.getOpenType();
		Integer leverage = data.getLeverage();
		// A leverage of zero or below is passed on as null, which formatLeverage renders as an
		// empty label rather than "0x".
		return buildPositionChips(positionType, marginMode, leverage.intValue() <= 0 ? null : leverage, resources,
				includePrefixChip, isCloseAllPositionsStyle);
	}

	/**
	 * Always emits four chips, or five with the prefix, and callers fill the slots by position.
	 * Trigger orders, for example, pass the order-type label, side label, margin-mode label and
	 * leverage label, in that order. The last two slots are always NEUTRAL, and empty strings
	 * still produce chips.
	 */
	public static final List<PerpOrderTagChipSpec> buildChips(
			Resources resources, boolean includePrefixChip, String stage,
			OrderRole stageRole, String riskMode, OrderRole riskRole,
			String leverage, String tp) {

		// The builder returned by createListBuilder is sealed by CollectionsKt.build, so callers
		// get a finished list.
		List<PerpOrderTagChipSpec> chips = CollectionsKt.createListBuilder();
		if (includePrefixChip) {
			PerpOrderTagChipSpec.Companion companion = PerpOrderTagChipSpec.Companion;
			chips.add(companion.createPrefixChip(resources));
		}
		chips.add(new PerpOrderTagChipSpec(stage, stageRole));
		chips.add(new PerpOrderTagChipSpec(riskMode, riskRole));
		chips.add(new PerpOrderTagChipSpec(leverage, OrderRole.NEUTRAL));
		chips.add(new PerpOrderTagChipSpec(tp, OrderRole.NEUTRAL));
		return CollectionsKt.build(chips);
	}

	// The mask marks which parameters take their Kotlin default value.
	public static /* synthetic */ List buildOpenPositionChipList$default(
			PerpOpenPositionData data, Resources resources,
			boolean includePrefixChip, boolean isCloseAllPositionsStyle, int i, Object obj) {

		// Value 2 in the mask selects includePrefixChip and value 4 selects
		// isCloseAllPositionsStyle; each flag resolves to false when its bit is set.
		boolean includePrefixChipDefault = (i & 2) != 0 ? false : includePrefixChip;
		boolean isCloseAllPositionsStyleDefault = (i & 4) != 0 ? false : isCloseAllPositionsStyle;
		return buildOpenPositionChipList(data, resources, includePrefixChipDefault, isCloseAllPositionsStyleDefault);
	}

	public static final List<PerpOrderTagChipSpec> buildTriggerChips(
			PerpTriggerOrderData data, Resources resources,
			boolean includePrefixChip) {

		PerpOrderSide side = PerpOrderSide.Companion.fromValue(data.getSide());
		// If fromValue yields null, getMarginDirection returns NEUTRAL and getSideLabel returns
		// "", so the chips still build.
		OrderRole role = getMarginDirection(side);

		// The same role colours both the stage chip and the side chip; for closing sides the
		// leverage slot is "".
		return buildChips(resources, includePrefixChip, resources.getString(R.string.trigger), role,
				getSideLabel(side),
				role, getMarginModeLabel(data.getOpenType()), getTriggerLeverageLabel(side, data.getLeverage()));
	}

	public static /* synthetic */ List buildTriggerChips$default(
			PerpTriggerOrderData data, Resources resources,
			boolean includePrefixChip, int i, Object obj) {

		boolean includePrefixChipDefault = (i & 2) != 0 ? false : includePrefixChip;
		return buildTriggerChips(data, resources, includePrefixChipDefault);
	}

	public static final List<PerpOrderTagChipSpec> buildTpSlChips(
			PerpTPSLOrderData data, Resources resources,
			boolean includePrefixChip) {

		// TP/SL data carries a position type rather than an order side, so the side used for
		// colour and label is the closing side derived from that position.
		PerpOrderSide side = PerpPositionSide.Companion.getCloseSide(data.getPositionType());
		OrderRole role = getMarginDirection(side);

		// Margin mode and leverage are not shown for TP/SL, so both slots are filled with empty
		// strings.
		return buildChips(resources, includePrefixChip, resources.getString(R.string.tp_sl), role,
				getSideLabel(side), role, "", "");
	}

	public static /* synthetic */ List buildTpSlChips$default(
			PerpTPSLOrderData data, Resources resources,
			boolean includePrefixChip, int i, Object obj) {

		boolean includePrefixChipDefault = (i & 2) != 0 ? false : includePrefixChip;
		return buildTpSlChips(data, resources, includePrefixChipDefault);
	}

	public static final List<PerpOrderTagChipSpec> buildPositionChips(
			Integer positionType, Integer marginMode, Integer leverage,
			Resources resources, boolean includePrefixChip, boolean isCloseAllPositionsStyle) {

		PerpPositionSide.Companion companion = PerpPositionSide.Companion;
		// The label comes from getSideName, while the role comes from the enum, so an unrecognised
		// position type keeps NEUTRAL but still uses whatever name getSideName gives.
		String stageLabel = companion.getSideName(positionType);
		PerpPositionSide sideEnum = companion.fromValue(positionType);

		OrderRole stageRole = OrderRole.NEUTRAL;
		if (sideEnum != null) {
			switch (sideEnum) {
				case LONG:
					stageRole = OrderRole.UP;
					break;
				case SHORT:
					stageRole = OrderRole.DOWN;
					break;
				default:
					throw new NoWhenBranchMatchedException();
			}
		}

		List<PerpOrderTagChipSpec> chips = CollectionsKt.createListBuilder();
		if (includePrefixChip) {
			PerpOrderTagChipSpec.Companion companion2 = PerpOrderTagChipSpec.Companion;
			chips.add(companion2.createPrefixChip(resources));
		}
		chips.add(new PerpOrderTagChipSpec(stageLabel, stageRole));

		String marginLabel = getMarginModeLabel(marginMode);
		chips.add(new PerpOrderTagChipSpec(marginLabel, OrderRole.NEUTRAL));

		// The close-all style drops the leverage chip, leaving the prefix plus two chips instead
		// of three.
		if (!isCloseAllPositionsStyle) {
			String leverageLabel = formatLeverage(leverage);
			chips.add(new PerpOrderTagChipSpec(leverageLabel, OrderRole.NEUTRAL));
		}

		return CollectionsKt.build(chips);
	}

	public static /* synthetic */ List buildPositionChips$default(
			Integer positionType, Integer marginMode, Integer leverage,
			Resources resources, boolean includePrefixChip, boolean isCloseAllPositionsStyle, int i, Object obj) {

		// This variant uses mask value 16 for includePrefixChip and 32 for
		// isCloseAllPositionsStyle.
		boolean includePrefixChipDefault = (i & 16) != 0 ? false : includePrefixChip;
		boolean isCloseAllPositionsStyleDefault = (i & 32) != 0 ? false : isCloseAllPositionsStyle;
		return buildPositionChips(positionType, marginMode, leverage, resources, includePrefixChipDefault, isCloseAllPositionsStyleDefault);
	}

	public static final List<PerpOrderTagChipSpec> buildLimitOrderChips(
			PerpLimitOrderData data, Resources resources, boolean includePrefixChip) {

		PerpOrderSide side = PerpOrderSide.Companion.fromValue(data.getSide());
		OrderRole role = getMarginDirection(side);

		String orderTypeLabel = getOrderTypeLabel(data, resources);
		String sideLabel = getSideLabel(side);
		String marginLabel = getMarginModeLabel(data.getOpenType());
		String leverageLabel = formatLeverage(data.getLeverage());

		return buildChips(resources, includePrefixChip, orderTypeLabel, role, sideLabel, role, marginLabel, leverageLabel);
	}

	public static /* synthetic */ List buildLimitOrderChips$default(
			PerpLimitOrderData data, Resources resources,
			boolean includePrefixChip, int i, Object obj) {

		boolean includePrefixChipDefault = (i & 2) != 0 ? false : includePrefixChip;
		return buildLimitOrderChips(data, resources, includePrefixChipDefault);
	}

	public static final String getOrderTypeLabel(PerpLimitOrderData data, Resources resources) {
		PerpOrderCategory.Companion companion = PerpOrderCategory.Companion;
		PerpOrderCategory category = companion.fromValue(data.getCategory());
		// The liquidation category overrides the order type, so such an order shows the
		// liquidation label even if its type code is MARKET.
		if (category == PerpOrderCategory.LIQUIDATION_CUSTODY) {
			return resources.getString(R.string.perp_liquidation);
		}
		int orderType = data.getOrderType();
		// Only the MARKET value maps to the market label, and every other order type code falls
		// through to the limit label.
		return orderType == PerpLimitOrderType.MARKET.getValue() ? resources.getString(R.string.market) : resources.getString(R.string.limit);
	}

	public static final String getSideLabel(PerpOrderSide side) {
		String label = null;
		if (side != null) {
			label = StringResourceLookup.INSTANCE.getOrderSideLabel(side.getValue());
		}
		// A null side, or a lookup that yields null, becomes "" so the chip gets an empty label
		// instead of null.
		return label == null ? "" : label;
	}

	public static final String getMarginModeLabel(Integer marginMode) {
		PerpMarginMode.Companion companion = PerpMarginMode.Companion;
		int value;
		if (marginMode != null) {
			value = marginMode.intValue();
		} else {
			// A missing margin mode is shown as CROSS.
			value = PerpMarginMode.CROSS.getValue();
		}

		String label = companion.getDisplayTitle(value);
		// A code with no display title also falls back to the CROSS title, so the label is empty
		// only if CROSS itself has no title.
		if (label.length() == 0) {
			label = companion.getDisplayTitle(Integer.valueOf(PerpMarginMode.CROSS.getValue()));
		}
		return label;
	}

	public static final String getTriggerLeverageLabel(PerpOrderSide side, Integer leverage) {
		// Closing orders do not open exposure, so their leverage label is empty.
		return isCloseSide(side) ? "" : formatLeverage(leverage);
	}

	public static final String formatLeverage(Integer leverage) {
		if (leverage != null) {
			int value = leverage.intValue();
			if (value > 0) {
				// For example, 20 becomes "20x"; null, 0 and negative values all become "".
				return value + "x";
			}
		}
		return "";
	}

	public static final List<PerpOrderTagChipSpec> dropFirstChip(List<PerpOrderTagChipSpec> list) {
		// A list of size 0 or 1 yields an empty list; for example, [prefix, stage, margin] becomes
		// [stage, margin].
		if (list.size() <= 1) {
			return CollectionsKt.emptyList();
		}
		return CollectionsKt.drop(list, 1);
	}

	public static final String getFirstLabel(List<PerpOrderTagChipSpec> list) {
		String label = null;
		// An empty list, or a first chip with a null label, yields "".
		PerpOrderTagChipSpec spec = (PerpOrderTagChipSpec) CollectionsKt.firstOrNull(list);
		if (spec != null) {
			label = spec.getLabel();
		}
		if (label == null) {
			return "";
		}
		return label;
	}

	public static final boolean isCloseSide(PerpOrderSide side) {
		return side == PerpOrderSide.CLOSE_LONG || side == PerpOrderSide.CLOSE_SHORT;
	}

	public static final List<PerpOrderTagChipSpec> buildReversePositionChips(PerpOpenPositionData data, Resources resources) {
		Integer reverseType = getReversePositionType(data);
		if (reverseType != null) {
			Integer marginMode = data.getOpenType();
			Integer leverage = data.getLeverage();
			// Mask 48 is 16 | 32, so both flags are forced to false whatever booleans are passed.
			// As in buildOpenPositionChipList, leverage of zero or below becomes null.
			return buildPositionChips$default(reverseType, marginMode, leverage.intValue() <= 0 ? null : leverage, resources,
					false, false, 48, null);
		}
		// An unrecognised side produces no chips at all.
		return CollectionsKt.emptyList();
	}

	// Position type of the opposite side, or null when the side is unknown.
	public static final Integer getReversePositionType(PerpOpenPositionData data) {
		PerpPositionSide side = PerpPositionSide.Companion.fromValue(data.getPositionType());
		if (side == null) {
			return null;
		}
		switch (side) {
			// Returns the raw integer value of the opposite enum constant, ready to pass back into
			// buildPositionChips.
			case LONG:
				return PerpPositionSide.SHORT.getValue();
			case SHORT:
				return PerpPositionSide.LONG.getValue();
			default:
				throw new NoWhenBranchMatchedException();
		}
	}

	public static final OrderRole getMarginDirection(PerpOrderSide side) {
		OrderRole role = OrderRole.NEUTRAL;
		if (side != null) {
			switch (side) {
				// Opening a long and closing a short both buy, so they share UP; opening a short
				// and closing a long share DOWN.
				case OPEN_LONG:
				case CLOSE_SHORT:
					role = OrderRole.UP;
					break;
				case OPEN_SHORT:
				case CLOSE_LONG:
					role = OrderRole.DOWN;
					break;
				default:
					throw new NoWhenBranchMatchedException();
			}
		}
		return role;
	}
}
