/*
 * Wraps one string as a RequestInput: collect returns it through getString, and both methods
 * update the static counter and state, kept below 128.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class StringInput extends RequestInput<String> {

    public final String value;

    public StringInput(String value) {
        super(null);
        this.value = value;
    }

    @Override // com.zalmeza.android.fpjs_pro_internal.RequestInput
    public final Object collect() {
        int i = counter;
        // This equals counter + 79: from counter 1, state becomes 80; getString then sets state to
        // 76 and counter to 15, and the next line sets counter to 139 mod 128, which is 11.
        state = (((i | 79) << 1) - (i ^ 79)) % 128;
        String string = getString();
        int i2 = state;
        counter = ((i2 ^ 63) + ((i2 & 63) << 1)) % 128;
        return string;
    }

    public final String getString() {
        // i is counter + 75 mod 128, and i2 is i + 67; the field is read before either value is
        // checked, so it is returned unchanged, null included.
        int i = (counter + 75) % 128;
        state = i;
        String str = this.value;
        int i2 = ((i | 67) << 1) - (i ^ 67);
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 63 / 0;
        }
        return str;
    }

    public static int counter = 1;
    public static int state;

}
