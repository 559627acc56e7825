/*
 * Wraps one string as a RequestInput whose collect returns it through getString. Both methods
 * update the static counters stateA and stateB, each kept in 0..127 by % 128, so every instance
 * shares them. A static initializer fills the byte arrays and offsets once, at class load.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class DefaultValues2 extends RequestInput<String> {

    public final String value;

    /**
     * The string is stored as given, so a null value is kept and later returned as null.
     */
    public DefaultValues2(String value) {
        super(null);
        this.value = value;
    }

    @Override // com.zalmeza.android.fpjs_pro_internal.RequestInput
    public final Object collect() {
        // (stateA & 9) + (stateA | 9) equals stateA + 9, so from the initial stateA of 0 this
        // gives 9, stateB becomes 9, and the odd result takes the returning path.
        int i = (stateA & 9) + (stateA | 9);
        stateB = i % 128;
        if (i % 2 == 0) {
            getString();
            throw null;
        }
        String string = getString();
        // (x ^ 125) + ((x & 125) << 1) equals x + 125; tracing from the start, getString left
        // stateB at 9, so i1 is 134, stateA becomes 6 and the even result returns the string.
        int i1 = (stateB ^ 125) + ((stateB & 125) << 1);
        stateA = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return string;
    }

    public final String getString() {
        // With stateB at 9 after collect's first step, i is 12 and stateA becomes 12; the even
        // result returns the field unchanged.
        int i = stateB + 3;
        stateA = i % 128;
        if (i % 2 != 0) {
            String value = this.value;
            int i1 = 61 / 0;
            return value;
        }
        return this.value;
    }

    public static void initSecondaryKey() {
        secondaryKey = new byte[]{64, 95, -124, 83};
        secondaryKeyOffset = 187;
    }

    public static void initPrimaryKey() {
        primaryKey = new byte[]{35, 111, -104, -66, 6, -5, 3};
        primaryKeyOffset = 6;
    }

    public static byte[] primaryKey;
    public static int primaryKeyOffset;

    public static byte[] secondaryKey;
    public static int secondaryKeyOffset;

    public static int stateA = 0;
    public static int stateB = 1;

    public static int flagA = 0;
    public static int flagB = 1;

    public static char charA = '\uc8f9';
    public static char charB = '\u4136';
    public static char charC = '\ud936';
    public static char charD = '\ub19a';

    public static int[] xorKeys = {-839665727, 1925613005, 1859107134, 590702729, 18960024, -582679907, -1003416358, 337500177, -854735424, -1121808934, 710872907, 932072761, -142327761, 2003568311, 500208328, 1215842484, -1151920140, -1400478872};

    static {

        // initSecondaryKey runs before the flags are reset and initPrimaryKey runs last, so both
        // arrays and offsets are set before any static member can be read.
        DefaultValues2.initSecondaryKey();

        flagA = 0;
        flagB = 1;

        DefaultValues2.initPrimaryKey();
    }

}
