/*
 * Wraps a list given at construction as a RequestInput over LookupSource lists. collect returns it
 * through getList, and both methods update the static counter and state, kept below 128 by % 128.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

public final class LookupSourceListInput extends RequestInput<List<? extends LookupSource>> {

    public final List items;

    public LookupSourceListInput(List items) {
        super(null);
        this.items = items;
    }

    @Override // com.zalmeza.android.fpjs_pro_internal.RequestInput
    public final Object collect() {
        // From the initial counter of 1, i is 110, state becomes 110 and the even result returns
        // getList directly.
        int i = counter + 109;
        state = i % 128;
        if (i % 2 != 0) {
            List list = getList();
            int i2 = 99 / 0;
            return list;
        }
        return getList();
    }

    public final List getList() {
        // With counter still 1, i is 22 and the even result returns the stored list as is, null
        // included.
        int i = counter + 21;
        state = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return this.items;
    }

    public static int counter = 1;
    public static int state;

}
