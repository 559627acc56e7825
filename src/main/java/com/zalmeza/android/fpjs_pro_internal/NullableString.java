/*
 * Wraps one string, possibly null, as a RequestInput whose collect returns it through a private
 * getString. Both methods update the static counters stateA and stateB, each reduced mod 128 and
 * shared by all instances. The static block fills the byte arrays and offsets once, at class load.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class NullableString extends RequestInput<String> {

    public final String value;

    public NullableString(String value) {
        super(null);
        this.value = value;
    }

    @Override // com.zalmeza.android.fpjs_pro_internal.RequestInput
    public final Object collect() {
        // From the initial stateB of 1, i is 2, stateA becomes 2 and the even result continues to
        // the returning path.
        int i = stateB + 1;
        stateA = i % 128;
        if (i % 2 != 0) {
            getString();
            throw null;
        }
        String string = getString();
        int i1 = stateA;
        // (x ^ 101) + ((x & 101) << 1) equals x + 101; with stateA at 10 after getString, i2 is
        // 111 and stateB becomes 111.
        int i2 = (i1 ^ 101) + ((i1 & 101) << 1);
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 44 / 0;
        }
        return string;
    }

    private String getString() {
        int i = stateB;
        // This sum equals stateB + 5: from stateB 1 it gives 6, stateA becomes 6, and the even
        // result reads the field.
        int i1 = (i ^ 5) + ((i & 5) << 1);
        stateA = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        String str = this.value;
        // i still holds the stateB read on entry, so stateA ends as stateB + 9 mod 128, here 10,
        // replacing the 6 set above.
        i += 9;
        stateA = i % 128;
        return str;
    }

    public static void initSecondaryKey() {
        secondaryKey = new byte[]{111, 102, 96, -116};
        secondaryKeyOffset = 12;
    }

    public static void initPrimaryKey() {
        primaryKey = new byte[]{21, 57, 5, -91, -6, 5, -3};
        primaryKeyOffset = 204;
    }

    public static byte[] primaryKey;
    public static int primaryKeyOffset;
    public static byte[] secondaryKey;
    public static int secondaryKeyOffset;

    public static long seed = -7393191000630175871L;

    public static int stateA = 0;
    public static int stateB = 1;

    public static int flagA = 0;
    public static int flagB = 1;

    public static char charA = '\u9a71';
    public static char charB = '\u3e30';
    public static char charC = '\u837e';
    public static char charD = '\uf235';


    static {

        // The secondary array is set first and the primary last; both are ready before any static
        // member is read.
        NullableString.initSecondaryKey();

        flagA = 0;
        flagB = 1;

        NullableString.initPrimaryKey();
    }
}
