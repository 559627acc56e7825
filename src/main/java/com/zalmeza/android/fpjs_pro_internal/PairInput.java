/*
 * Boxes one int as an Integer RequestInput: collect returns it through getInteger, and the two
 * methods update the static counter and state, kept below 128.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class PairInput extends RequestInput<Integer> {

    public final int value;

    public PairInput(int value) {
        super(null);
        this.value = value;
    }

    @Override // com.zalmeza.android.fpjs_pro_internal.RequestInput
    public final Object collect() {
        // From the initial counter of 1, i is 40 and state becomes 40; the even result returns
        // getInteger's value.
        int i = counter + 39;
        state = i % 128;
        if (i % 2 != 0) {
            getInteger();
            throw null;
        }
        return getInteger();
    }

    public final Integer getInteger() {
        int i = state;
        // ((i | 21) << 1) - (i ^ 21) equals i + 21: from state 40 this is 61, counter becomes 61
        // and the odd result boxes the value.
        int i1 = ((i | 21) << 1) - (i ^ 21);
        counter = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return Integer.valueOf(this.value);
    }

    public static int counter = 1;
    public static int state;
}
