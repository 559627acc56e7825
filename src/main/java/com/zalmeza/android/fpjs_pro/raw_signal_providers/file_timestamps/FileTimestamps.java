/*
 * Holds three file timestamps as longs and gives them value equality, with equals and hashCode
 * both built from the birth, modified and change times. The field reads are also reachable through
 * static methods that take an Object[] whose first element is the instance. dispatch picks one of
 * these methods from a selector derived from its int arguments, and hashCode goes through
 * dispatch. The static flowState and flowCounter fields are rewritten by most methods and steer
 * only branches, never a returned value.
 */
package com.zalmeza.android.fpjs_pro.raw_signal_providers.file_timestamps;

import com.zalmeza.android.fpjs_pro_internal.SensorCollector2;

public final class FileTimestamps {

    // Control-flow state shared by the obfuscated methods.
    public static int flowState;

    /**
     * Forms such as (x ^ k) + ((x & k) << 1), ((x | k) << 1) - (x ^ k) and (x & k) + (x | k) each
     * equal x + k, so every flow update is one field plus a constant, reduced mod 128.
     */
    public static int flowCounter = 1;

    public final long birthTime;

    public final long changeTime;

    public final long modifiedTime;

    /**
     * Arguments come as birth, modified, change, which is not the field declaration order, so
     * swapped call-site arguments would compile unnoticed.
     */
    public FileTimestamps(long birthTime, long modifiedTime, long changeTime) {
        this.birthTime = birthTime;
        this.modifiedTime = modifiedTime;
        this.changeTime = changeTime;
    }

    /**
     * args[0] must be a FileTimestamps, since any other element fails the cast, and the long comes
     * back boxed as a Long.
     */
    public static Object getBirthTime(Object[] args) {
        FileTimestamps timestamps = (FileTimestamps) args[0];
        int state = flowState;
        flowCounter = (state + 91) % 128;
        long birthTime = timestamps.birthTime;
        int next = state + 59;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            int trap = 94 / 0;
            return birthTime;
        }
        return birthTime;
    }

    // Hash of the three timestamps, computed through masked arithmetic.
    public static Object computeHashCode(Object[] args) {
        FileTimestamps timestamps = (FileTimestamps) args[0];
        int counter = flowCounter;
        flowState = ((counter ^ 0x35) + ((counter & 0x35) << 1)) % 128;
        int birthHash = Long.hashCode(timestamps.birthTime);
        int birthTerm = birthHash * 31;
        int modifiedHash = Long.hashCode(timestamps.modifiedTime);
        int noise = SensorCollector2.opaqueValue();
        // Since -(-x) is x and ~x is -x - 1, linearPart is 141 * modifiedHash - 4309 * birthHash,
        // which equals (modifiedHash + birthTerm) + 140 * (modifiedHash - birthTerm).
        int linearPart = modifiedHash * 141 - ~-(-(birthHash * -4309)) - 1;
        int notModified = ~modifiedHash;
        int modifiedOnly = ~(notModified ^ birthTerm | notModified & birthTerm);
        int modifiedWithoutNoise = ~(notModified ^ noise | notModified & noise);
        // Checked bit by bit, the two corrections and the term multiplied by 140 below add up to
        // -140 * (modifiedHash - birthTerm) for any noise value, so the noise drops out.
        int firstCorrection = -(-((modifiedOnly & modifiedWithoutNoise | modifiedOnly ^ modifiedWithoutNoise) * -280));
        int notBirthTerm = ~birthTerm;
        // (x ^ y) + ((x & y) << 1) is x + y, so the masked sums here are plain additions.
        int partialSum = (linearPart ^ firstCorrection) + ((linearPart & firstCorrection) << 1)
                + (~(notModified & noise | notModified ^ noise) | ~(notBirthTerm ^ noise | notBirthTerm & noise)) * 140;
        int invertedModified = ~modifiedHash;
        int eitherInverted = notBirthTerm & invertedModified | invertedModified ^ notBirthTerm;
        int bothWithoutNoise = ~(eitherInverted & noise | eitherInverted ^ noise);
        int notNoise = ~noise;
        int notModifiedOrNotNoise = invertedModified | notNoise;
        int noiseAndModifiedOnly = ~(notModifiedOrNotNoise & birthTerm | notModifiedOrNotNoise ^ birthTerm);
        int combinedOverlap = noiseAndModifiedOnly & bothWithoutNoise | bothWithoutNoise ^ noiseAndModifiedOnly;
        int invertedBirthTerm = ~birthTerm;
        int birthAndNoiseOnly = ~(invertedBirthTerm & notNoise | invertedBirthTerm ^ notNoise | modifiedHash);
        int secondCorrection = -(-((combinedOverlap & birthAndNoiseOnly | combinedOverlap ^ birthAndNoiseOnly) * 140));
        // After the cancellation, scaledSum is 31 * (birthTerm + modifiedHash).
        int scaledSum = ((partialSum ^ secondCorrection) + ((secondCorrection & partialSum) << 1)) * 31;
        int changeHash = Long.hashCode(timestamps.changeTime);
        // (a & b) + (a | b) is a + b, so the result is 31 * (31 * hash(birth) + hash(modified)) +
        // hash(change); birth 1, modified 2 and change 3 give 31 * 33 + 3 = 1026.
        int result = (scaledSum & changeHash) + (changeHash | scaledSum);
        int state = flowState;
        int nextState = (state & 0x7d) + (state | 0x7d);
        flowCounter = nextState % 128;
        if (nextState % 2 == 0) {
            throw null;
        }
        return result;
    }

    // Decodes a selector from the arguments: 1 = modified time, 2 = hash code, otherwise birth time.
    public static Object dispatch(Object[] args, int bitNoise, int linearNoise, int selectorBase, int scaledNoise,
                                  int extraNoise, int selectorOffset) {
        // All six int arguments feed the selector with int wraparound, so changing any noise or
        // constant at a call site can change which method runs.
        int invertedBitNoise = ~bitNoise;
        int offsetMask = ~(~selectorOffset | invertedBitNoise) | ~(selectorOffset | bitNoise) | ~(selectorBase | bitNoise);
        int invertedBase = ~selectorBase;
        int baseMask = ~(invertedBase | bitNoise) | selectorOffset;
        int crossMask = ~(bitNoise | (selectorOffset | selectorBase)) | ~(invertedBitNoise | invertedBase);
        int linearSum = selectorOffset + selectorBase + linearNoise + -373584967 * scaledNoise + -1711780345 * extraNoise;
        int linearSquare = linearSum * linearSum;
        int polynomial = selectorOffset * 235012993 - 778813113 + selectorBase * 235012993 + offsetMask * -632
                + baseMask * 1264 + crossMask * 632 + linearNoise * 235013625
                + scaledNoise * 915899377 + extraNoise * -1709701169 + linearSquare * 1974403072;
        int selector = selectorOffset * 1075882953 + 1902575616 + 1075882953 * selectorBase + -462509112 * offsetMask
                + 925018224 * baseMask + 462509112 * crossMask
                + 1538392064 * linearNoise + -375259136 * scaledNoise + -1109524480 * extraNoise
                + 585564160 * linearSquare + polynomial * polynomial * -848756736;
        if (selector != 1) {
            if (selector != 2) {
                return getBirthTime(args);
            }
            return computeHashCode(args);
        }
        return getModifiedTime(args);
    }

    public static Object getModifiedTime(Object[] args) {
        // args[0] must be a FileTimestamps, and the long comes back boxed as a Long.
        FileTimestamps timestamps = (FileTimestamps) args[0];
        int counter = flowCounter;
        flowState = (counter + 1) % 128;
        long modifiedTime = timestamps.modifiedTime;
        int next = (counter & 0x45) + (counter | 0x45);
        flowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return modifiedTime;
    }

    /**
     * Unlike the other field readers, this is an instance method returning a primitive long, and
     * dispatch never calls it.
     */
    public final long getChangeTime() {
        int state = flowState;
        int next = ((state | 0x4d) << 1) - (state ^ 0x4d);
        flowCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        long changeTime = this.changeTime;
        state += 111;
        flowCounter = state % 128;
        if (state % 2 == 0) {
            int trap = 41 / 0;
        }
        return changeTime;
    }

    @Override
    public final boolean equals(Object obj) {
        int counter = flowCounter;
        int state = ((counter ^ 0x5b) + ((counter & 0x5b) << 1)) % 128;
        flowState = state;
        // Fields are compared in birth, modified, change order, and the first mismatch returns
        // false; these are the same fields hashCode uses, so equal objects hash alike.
        if (this == obj) {
            counter += 103;
            int nextState = counter % 128;
            flowState = nextState;
            int next = ((nextState | 0x51) << 1) - (nextState ^ 0x51);
            flowCounter = next % 128;
            if (next % 2 == 0) {
                int trap = 70 / 0;
            }
            return true;
        }

        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof FileTimestamps)) {
            flowCounter = ((state ^ 0x13) + ((state & 0x13) << 1)) % 128;
            return false;
        }

        FileTimestamps fileTimestamps = (FileTimestamps) obj;
        if (this.birthTime != fileTimestamps.birthTime) {
            counter += 65;
            flowCounter = ((flowState = counter % 128) + 105) % 128;
            return false;
        }
        if (this.modifiedTime != fileTimestamps.modifiedTime) {
            state += 55;
            flowCounter = state % 128;
            return false;
        }
        return this.changeTime == fileTimestamps.changeTime;
    }

    @Override
    public final int hashCode() {
        // The cast to Integer holds only while these arguments route dispatch to computeHashCode;
        // the Long from either time reader would throw ClassCastException.
        return ((Integer) dispatch(new Object[]{this}, SensorCollector2.opaqueValue(), SensorCollector2.opaqueValue(),
                -641086714, SensorCollector2.opaqueValue(), SensorCollector2.opaqueValue(), 641086716)).intValue();
    }

    @Override
    public final String toString() {
        // Returns an empty string whatever the fields hold, after advancing both flow fields.
        int state = flowState;
        flowState = ((flowCounter = ((state ^ 0x3f) + ((state & 0x3f) << 1)) % 128) + 21) % 128;
        return "";
    }
}
