/*
 * Holds fifteen name strings decoded once, at class load, from SingletonHolders entries. Getters
 * return them while stepping two shared static counters, pivot and ref, each kept in 0..127 by a
 * mod 128. dispatch maps seven int arguments to a single selector and returns the matching string.
 * The counter steps use identities such as (a & b) + (a | b) = a + b, ((a | b) << 1) - (a ^ b) = a
 * + b and (a ^ b) + ((a & b) << 1) = a + b.
 */
package com.zalmeza.android.fpjs_pro_internal;

public abstract class ConstantsHolder {
    public static final String defaultName;
    public static final String secondaryName;
    public static final String selectedName;
    public static final String alternateName;
    public static final String fallbackName;
    public static final String directName;
    public static final String groupName;
    public static final String quaternaryName;
    public static final String identityName;
    public static final String reservedName;
    public static final String namedKey;
    public static final String inlineName;
    public static final String tertiaryName;
    public static final String extraName;
    public static final String otherName;
    /**
     * pivot starts at 0 and ref at 1; most getters read one and overwrite the other, so the values
     * depend on the order of earlier calls.
     */
    public static int pivot;
    public static int ref;
    public static int seed;
    public static int state;

    static {
        ref = 1;
        seed = 1;
        // All decoding runs here, so a failing decodeKey stops the class from loading, and every
        // later access then fails too.
        defaultName = SingletonHolders.qd.g.decodeKey();
        secondaryName = SingletonHolders.xb.g.decodeKey();
        selectedName = SingletonHolders.mc.g.decodeKey();
        alternateName = SingletonHolders.yd.g.decodeKey();
        fallbackName = SingletonHolders.ld.g.decodeKey();
        directName = SingletonHolders.m.g.decodeKey();
        groupName = SingletonHolders.h5.g.decodeKey();
        quaternaryName = SingletonHolders.a8.g.decodeKey();
        identityName = SingletonHolders.h4.g.decodeKey();
        reservedName = SingletonHolders.z0.g.decodeKey();
        namedKey = SingletonHolders.bc.g.decodeKey();
        inlineName = SingletonHolders.c5.g.decodeKey();
        tertiaryName = SingletonHolders.u1.g.decodeKey();
        extraName = SingletonHolders.k.g.decodeKey();
        otherName = SingletonHolders.k4.g.decodeKey();
        // With seed 1, next is 64, so state becomes 64 and the odd-parity branch is skipped.
        int next = seed + 63;
        state = next % 128;
        if (next % 2 != 0) {
            int zero = 34 / 0;
        }
    }

    public static Object getReservedName(Object[] objArr) {
        int tempPivot = pivot;
        // Equals pivot + 5; with pivot 0 it is 5, so ref becomes 5.
        int value = (tempPivot & 5) + (tempPivot | 5);
        ref = value % 128;
        if (value % 2 == 0) {
            throw null;
        }
        return reservedName;
    }

    public static final String getSecondaryName() {
        int idx = ref;
        // Equals ref + 109; with ref 1, pivot becomes 110 and ref then (110 + 121) % 128 = 103.
        int mod = (((idx | 109) << 1) - (idx ^ 109)) % 128;
        pivot = mod;
        String out = secondaryName;
        ref = ((mod ^ 121) + ((mod & 121) << 1)) % 128;
        return out;
    }

    public static final String getExtraName() {
        // The returned value is extraName whenever the method returns; the two NoiseSource values
        // and the masks built from them affect only the final comparison.
        ref = (pivot + 121) % 128;
        String out = extraName;
        int noise = NoiseSource.value();
        int maskedNoise = ~(0xd33ec60f & noise | 0xd33ec60f ^ noise);
        int scaledMask = -(-((0x8400110 & maskedNoise | 0x8400110 ^ maskedNoise) * -814));
        int invertedNoise = ~noise;
        int invertedMask = ~(invertedNoise & 0xe7933eec | 0xe7933eec ^ invertedNoise);
        int combinedMask = invertedMask & 0xc312060c | invertedMask ^ 0xc312060c;
        int leftSum = (0xef8b8a5 ^ scaledMask) + ((scaledMask & 0xef8b8a5) << 1)
                - ~-(-((maskedNoise & combinedMask | combinedMask ^ maskedNoise) * 407)) - 1;
        int otherMask = ~(0x2cc139f0 & noise | 0x2cc139f0 ^ noise);
        int leftTerm = (~(noise & 0x186cc113 | 0x186cc113 ^ noise) | (otherMask & 0xc312060c | 0xc312060c ^ otherMask)) * 407;
        int secondNoise = NoiseSource.value();
        int invertedSecond = ~secondNoise;
        int secondMask = invertedSecond & 0x3062c8cb | 0x3062c8cb ^ invertedSecond;
        int scaledSecond = -(-(~(secondMask & 0xc528a907 | secondMask ^ 0xc528a907) * 130));
        int offsetSecond = (0xe3f61315 & scaledSecond) + (scaledSecond | 0xe3f61315);
        int rightSum = ((offsetSecond | 0x40957740) << 1) - (0x40957740 ^ offsetSecond);
        int lastMask = ~(secondNoise & 0xf56ae9cf | 0xf56ae9cf ^ secondNoise);
        int rightTerm = (lastMask & 0x208803 | 0x208803 ^ lastMask) * 130;
        if ((leftSum & leftTerm) + (leftTerm | leftSum) <= ((rightSum | rightTerm) << 1) - (rightTerm ^ rightSum)) {
            throw null;
        }
        return out;
    }

    public static final String getTertiaryName() {
        int velo = ref;
        // Equals ref + 117 mod 128; ref is then set to pivot + 23 mod 128.
        int nxt = ((velo & 117) + (velo | 117)) % 128;
        pivot = nxt;
        String out = tertiaryName;
        int mov = (nxt ^ 23) + ((nxt & 23) << 1);
        ref = mov % 128;
        if (mov % 2 == 0) {
            throw null;
        }
        return out;
    }

    public static final String getQuaternaryName() {
        int velo = pivot;
        // The ref written from mov is replaced by pivot + 111 mod 128 before the method returns.
        int mov = velo + 37;
        ref = mov % 128;
        if (mov % 2 == 0) {
            throw null;
        }
        String out = quaternaryName;
        int next = ((velo | 111) << 1) - (velo ^ 111);
        ref = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return out;
    }

    public static Object dispatch(int chosen, int target, int flag, Object[] vars, int arg1, int arg2, int arg3) {
        int comp1 = ~arg3;
        int comp2 = ~(~flag | arg2) | ~(comp1 | arg2);
        int comp3 = ~arg2;
        int comp4 = ~(comp3 | flag);
        int comp5 = ~(comp1 | flag) | (~(comp3 | comp1) | comp4);
        int comp6 = ~(arg3 | comp3) | comp4;
        // sumVal, added and finalRes are int polynomials of all seven arguments and of the comp
        // bit-combinations, evaluated with wrapping overflow; only finalRes values 1 to 6 reach
        // the named branches, and every other value goes to getDefaultName.
        int sumVal = flag + arg2 + arg1 + target * 1039959776 + chosen * -2046201414;
        int sq = sumVal * sumVal;
        int added = (flag * 868240256) - 1765242424 + (arg2 * 868238279) + (comp2 * -659)
                + (comp5 * 659) + (comp6 * 659) + (arg1 * 868239597)
                + (target * 817356128) + (chosen * 406493490) + (sq * 645267456);
        int finalRes = (flag * 357140864) - 8388608 + (arg2 * -1785926397) + (comp2 * -2146011519)
                + (comp5 * 2146011519) + (comp6 * 2146011519) + (arg1 * -1788870656)
                + (target * -201326592) + (chosen * -406847488) + (sq * 529399808)
                + (added * added) * 681705472;

        switch (finalRes) {
            case 1:
                return getSelectedName(vars);
            case 2: {
                int pivotVal = pivot;
                String res = directName;
                ref = (pivotVal + 119) % 128;
                return res;
            }
            case 3:
                return getReservedName(vars);
            case 4:
                return getFallbackName(vars);
            case 5: {
                int refVal = ref;
                // Sets pivot to ref + 93 mod 128, then ref to that pivot + 93 mod 128; with ref 1,
                // pivot becomes 94 and ref 59.
                int pivotVal = pivot = ((refVal & 93) + (refVal | 93)) % 128;
                String res = inlineName;
                ref = (pivotVal + 93) % 128;
                return res;
            }
            case 6:
                return getAlternateName(vars);
            default:
                return getDefaultName(vars);
        }
    }

    public static Object getFallbackName(Object[] objArr) {
        // Sets pivot to ref + 41 mod 128; with ref 1 that is 42, an even sum, so the plain return
        // below is taken.
        int temp = ref + 41;
        pivot = temp % 128;
        if (temp % 2 != 0) {
            String out = fallbackName;
            int zero = 76 / 0;
            return out;
        }
        return fallbackName;
    }

    public static Object getAlternateName(Object[] objArr) {
        int temp = pivot;
        // Sets ref to pivot + 39 mod 128, then pivot to ref + 89 mod 128.
        int code = ref = ((temp & 39) + (temp | 39)) % 128;
        String out = alternateName;
        int next = code + 89;
        pivot = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return out;
    }

    public static final String getOtherName() {
        int temp = pivot;
        String out = otherName;
        // Only ref changes, to pivot + 99 mod 128.
        int next = temp + 99;
        ref = next % 128;
        if (next % 2 == 0) {
            int zero = 84 / 0;
        }
        return out;
    }

    public static final String getNamedKey() {
        // Only pivot changes, to ref + 27 mod 128.
        int temp = ref + 27;
        pivot = temp % 128;
        if (temp % 2 != 0) {
            throw null;
        }
        return namedKey;
    }

    public static final String getGroupName() {
        int temp = pivot;
        // Sets ref to pivot + 69 mod 128, then pivot to ref + 79 mod 128; with pivot 0, ref
        // becomes 69 and pivot 148 % 128 = 20.
        int idx = ((temp ^ 69) + ((temp & 69) << 1)) % 128;
        ref = idx;
        String group = groupName;
        pivot = ((idx & 79) + (idx | 79)) % 128;
        return group;
    }

    public static Object getDefaultName(Object[] objArr) {
        // Both NoiseSource results are discarded; only the call itself happens.
        NoiseSource.value();
        NoiseSource.value();
        String out = defaultName;
        int temp = ref;
        // Equals ref + 17; with ref 1, pivot becomes 18.
        int mod = ((temp | 17) << 1) - (temp ^ 17);
        pivot = mod % 128;
        if (mod % 2 != 0) {
            throw null;
        }
        return out;
    }

    public static final String getIdentityName() {
        int idx = ref;
        // Sets pivot to ref + 71 mod 128, then ref to pivot + 11 mod 128; with ref 1, pivot
        // becomes 72 and ref 83.
        int mod = ((idx & 71) + (idx | 71)) % 128;
        pivot = mod;
        String out = identityName;
        ref = ((mod & 11) + (mod | 11)) % 128;
        return out;
    }

    public static Object getSelectedName(Object[] objArr) {
        int temp = pivot;
        // Sets ref to pivot + 63 mod 128, then pivot to ref + 99 mod 128.
        int mod = (((temp | 63) << 1) - (temp ^ 63)) % 128;
        ref = mod;
        String out = selectedName;
        int next = (mod ^ 99) + ((mod & 99) << 1);
        pivot = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return out;
    }
}
