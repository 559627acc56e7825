/*
 * Holds three nullable boxed values, an Integer and two Booleans, set once in the constructor.
 * Each getter returns its field unchanged, null included, while updating the static counter and
 * state shared by all instances.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class ValueTriple {

    public final Integer first;

    public final Boolean second;

    public final Boolean third;

    public ValueTriple(Integer first, Boolean second, Boolean third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final Integer getFirst() {
        // From counter 1, state becomes 46, then i2 is 97 and counter becomes 97; the odd result
        // returns the Integer.
        int i = state = (counter + 45) % 128;
        Integer num = this.first;
        int i2 = i + 51;
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return num;
    }

    public final Boolean getSecond() {
        int i = counter;
        // This sum equals counter + 111: from 97 it is 208, state becomes 80, and the even result
        // continues; state is then overwritten with (counter + 99) mod 128, which is 68.
        int i2 = (i ^ 111) + ((i & 111) << 1);
        state = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        Boolean bool = this.second;
        i += 99;
        state = i % 128;
        return bool;
    }

    public final Boolean getThird() {
        int i = counter;
        Boolean bool = this.third;
        // (i & 101) + (i | 101) equals i + 101: with counter 97 this is 198, state becomes 70, and
        // the field is returned.
        int i2 = (i & 101) + (i | 101);
        state = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 19 / 0;
        }
        return bool;
    }

    public static int counter = 1;
    public static int state;
}
