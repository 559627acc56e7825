/*
 * Holds one product code that starts as the empty string; the setter throws on null, so the getter
 * never returns null.
 */
package cn.com.torrovo.trade.bean;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public class OptionalObj {

    private String prodCode = "";

    public final String getProdCode() {
        return prodCode;
    }

    public final void setProdCode(String prodCode) {
        Intrinsics.checkNotNullParameter(prodCode, "<set-?>");
        this.prodCode = prodCode;
    }
}
