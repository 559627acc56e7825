/*
 * Pairs a non-null list of ShareSymbolData with the status strings inherited from BaseData. The
 * constructor throws NullPointerException on a null list and keeps the given list itself rather
 * than a copy.
 */
package cn.com.torrovo.common.socket.data;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ProductsAttrData extends BaseData {

    private final List<ShareSymbolData> obj;

    public ProductsAttrData(List<ShareSymbolData> obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        this.obj = obj;
    }

    public final List<ShareSymbolData> getObj() {
        return this.obj;
    }
}
