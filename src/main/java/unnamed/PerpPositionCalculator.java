/*
 * Computes order-quantity limits for perpetual contracts as decimal strings. calcMaxQtyForSide
 * sends close sides to getPositionHoldVol, which returns the held volume of the matching open
 * position. Open sides go to calcMaxBuyQty, which sizes the order from the contract quote coin's
 * available balance through calcMaxOpenSize using cross or isolated formulas. Data comes from the
 * app container's position, asset and socket stores, and missing data generally falls back to "0".
 */
package unnamed;

import com.quavalor.vau.business.trade.bean.perpetual.PerpAccountAssetData;
import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData;
import com.quavalor.vau.business.trade.bean.perpetual.PerpPositionLeverageData;
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData;
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpPositionType;
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.SpecialMessageEvent;
import com.quavalor.vau.perp.constant.PerpOrderSide;
import com.quavalor.vau.perp.constant.PerpPositionSide;

import java.math.RoundingMode;
import java.util.Iterator;
import java.util.Map;

import kotlin.text.StringsKt;

public final class PerpPositionCalculator {

    public static final PerpPositionCalculator INSTANCE = new PerpPositionCalculator();

    public final String getPositionHoldVol(Integer side, String symbol) {
        PerpOpenPositionData data;
        // A null, empty or whitespace-only symbol returns "0" before any store lookup.
        String symbolText = symbol != null ? StringsKt.trim(symbol).toString() : null;
        if (symbolText == null) {
            symbolText = "";
        }
        if (StringsKt.isBlank(symbolText)) {
            return "0";
        }
        PerpOrderSide orderSide = PerpOrderSide.Companion.fromValue(side);
        // Only CLOSE_LONG and CLOSE_SHORT map to a position side (LONG and SHORT); every other
        // side returns "0".
        final PerpPositionSide positionSide = orderSide == PerpOrderSide.CLOSE_LONG
                ? PerpPositionSide.LONG
                : orderSide == PerpOrderSide.CLOSE_SHORT
                ? PerpPositionSide.SHORT : null;
        if (positionSide == null) {
            return "0";
        }
        Map positions = AppContainerHolder.INSTANCE.getContainer().getPositionStore().getPositions(symbolText);
        if (positions == null) {
            return "0";
        }
        data = null;
        // The first position whose type maps to the wanted side is used, so with several matches
        // the map's iteration order decides.
        Iterator iterator = positions.values().iterator();
        while (iterator.hasNext()) {
            Object elem = iterator.next();
            PerpOpenPositionData position = (PerpOpenPositionData) elem;
            if (PerpPositionSide.Companion.fromValue(position.getPositionType()) == positionSide) {
                data = position;
                break;
            }
        }
        if (data == null) {
            return "0";
        }
        String valueOf = String.valueOf(data.getHoldVol());
        return valueOf;
    }

    public final String calcMaxBuyQty(boolean isCross, String curPrice, String startUseMargin, String feeRate, PerpetualProductData contract) {
        String qc2 = contract != null ? contract.getQc() : null;
        // A missing contract or quote coin looks up the balance of the coin "".
        if (qc2 == null) {
            qc2 = "";
        }
        String balance = getAvailableBalance(qc2);
        if (contract == null) {
            // With no contract, the raw available balance is returned without any size
            // calculation.
            return balance;
        }
        String maxSize = calcMaxOpenSize(isCross, balance, startUseMargin, feeRate, contract);
        String priceText = StringsKt.trim(curPrice).toString();
        if (StringsKt.isBlank(priceText)) {
            // A blank price becomes "0" before being combined with the size.
            priceText = "0";
        }
        return DecimalOps.add2(maxSize, priceText);
    }

    public final String calcMaxQtyForSide(Integer side, String symbol, String curPrice, String startUseMargin, String feeRate, PerpetualProductData contract) {
        PerpOrderSide orderSide = PerpOrderSide.Companion.fromValue(side);
        boolean isClose = orderSide == PerpOrderSide.CLOSE_LONG || orderSide == PerpOrderSide.CLOSE_SHORT;
        String maxQty = isClose
                ? getPositionHoldVol(side, symbol)
                : calcMaxBuyQty(PerpOrderSide.Companion.isLongSide(side != null ? side.intValue() : PerpOrderSide.OPEN_LONG.getValue()), curPrice, startUseMargin, feeRate, contract);
        // Both paths are formatted with scale 0, RoundingMode.DOWN and "0" as the fallback.
        return DecimalFormatUtils.formatString(maxQty, 0, RoundingMode.DOWN, "0");
    }

    public final String calcMaxOpenSize(boolean isCross, String balance, String curPrice, String feeRate, PerpetualProductData contract) {
        String contractSize;
        String feeText;
        String str = "";
        // A null contract size or tfr becomes "" before being passed to the margin formulas.
        String sizeText = (contractSize = contract.getContractSize()) != null ? contractSize : str;
        String feeText2 = (feeText = contract.getTfr()) != null ? feeText : str;
        if (isCross) {
            // Under the Kotlin default-argument convention, mask 96 sets bits 5 and 6, so the two
            // trailing 0 arguments take the function's defaults.
            return DecimalMath2.calcCrossMaxOpen$default(DecimalMath2.INSTANCE, balance, curPrice, sizeText, feeRate, feeText2, 0, 0, 96, null);
        } else {
            // Isolated mode reads the maintenance margin rate from leverage data for the contract
            // symbol with PerpPositionType.Short.
            PerpPositionLeverageData leverage = AppContainerHolder.INSTANCE.getContainer().getSocketManager().getLeverageData(contract.getSymbol(), PerpPositionType.Short);
            String mmr;
            if (leverage != null && leverage.getMmr() != null) {
                mmr = leverage.getMmr();
                if (mmr == null) {
                    mmr = "0";
                }
            } else {
                String symbol = contract.getSymbol();
                if (symbol == null) {
                    symbol = str;
                }
                // With no leverage data or rate, posts a risk-limit refresh for the symbol and
                // falls back to the contract's own mmr, or "0".
                AppContainerHolder.INSTANCE.getContainer().getSocketManager().post(new SpecialMessageEvent.RefreshRiskLimit(symbol));
                mmr = contract.getMmr();
                if (mmr == null) {
                    mmr = "0";
                }
            }
            // Mask 192 sets bits 6 and 7, so the two arguments after mmr take their defaults.
            return DecimalMath2.calcIsolatedMaxOpen$default(DecimalMath2.INSTANCE, balance, curPrice, sizeText, feeRate, feeText2, mmr, 0, 0, 192, null);
        }
    }

    public final String getAvailableBalance(String coin) {
        PerpAccountAssetData query = AppContainerHolder.INSTANCE.getContainer().getAssetStore().getAsset(coin);
        String availableBalance = query != null ? query.getAvailableBalance() : null;
        // A missing asset record or a null balance both give "0".
        return availableBalance != null ? availableBalance : "0";
    }
}
