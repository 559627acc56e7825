/*
 * Computes two figures over lists of SourceItem. maxSpan takes the item with the largest endTime
 * and returns its endTime minus startTime, or 0. countNamed counts the items whose name is
 * non-null. hook2 and countNamedEntry take the list from element 0 of an Object[] and box the
 * result, and hook1 picks one of them from its int arguments. Every method updates the static
 * maxSpanState and state, each reduced mod 128.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class RangeCalculator {
    public static int maxSpanState;
    public static int state = 1;

    public static final long maxSpan(List list) {
        // The list is iterated directly, so it must be non-null, and each element is cast to
        // SourceItem; any other element type throws ClassCastException.
        Iterator it = list.iterator();
        boolean hasNext = it.hasNext();
        Number span = null;
        Object obj;
        // An empty list leaves obj null, so the method falls through to return 0.
        if (!hasNext) {
            int i = maxSpanState;
            int i1 = (i ^ 39) + ((i & 39) << 1);
            state = i1 % 128;
            if (i1 % 2 == 0) {
                throw null;
            }
            obj = null;
        } else {
            obj = it.next();
            // A one-element list keeps that element as the result without reading its endTime;
            // this line stores (i + 53) mod 128 in state and that value plus 25 mod 128 in
            // maxSpanState.
            if (!it.hasNext()) {
                int i = maxSpanState;
                maxSpanState = ((state = (((i | 53) << 1) - (i ^ 53)) % 128) + 25) % 128;
            } else {
                // The first element's endTime seeds the running maximum, with a null endTime
                // counted as 0.
                Number j2 = ((SourceItem) obj).endTime;
                long longValue;
                if (j2 != null) {
                    int i = maxSpanState + 75;
                    state = i % 128;
                    if (i % 2 == 0) {
                        longValue = j2.longValue();
                        int i1 = 40 / 0;
                    } else {
                        longValue = j2.longValue();
                    }
                } else {
                    state = (maxSpanState + 83) % 128;
                    longValue = 0L;
                }
                int i = maxSpanState;
                state = (((i | 101) << 1) - (i ^ 101)) % 128;
                do {
                    Object next3 = it.next();
                    Number j3 = ((SourceItem) next3).endTime;
                    long longValue2;
                    if (j3 != null) {
                        int i1 = state + 115;
                        maxSpanState = i1 % 128;
                        if (i1 % 2 != 0) {
                            longValue2 = j3.longValue();
                            int i2 = 83 / 0;
                        } else {
                            longValue2 = j3.longValue();
                        }
                    } else {
                        longValue2 = 0L;
                    }
                    // The comparison is strict, so on ties the earlier item stays chosen: endTimes
                    // 5, 9, 9 select the second item. If every endTime is null, all count as 0 and
                    // the first item stays chosen.
                    if (longValue < longValue2) {
                        obj = next3;
                        longValue = longValue2;
                    }
                } while (it.hasNext());
                int i3 = maxSpanState;
                state = ((i3 & 23) + (i3 | 23)) % 128;
            }
        }
        SourceItem v = (SourceItem) obj;
        if (v != null) {
            int i5 = state;
            maxSpanState = (((i5 | 71) << 1) - (i5 ^ 71)) % 128;
            // A span is produced only when the chosen item has both endTime and startTime;
            // otherwise span stays null and 0 is returned. Example: endTime 9 and startTime 4 give
            // 5. Nothing clamps the difference, so startTime 12 with endTime 9 gives -3.
            Number j4 = v.endTime;
            if (j4 != null) {
                long longValue3 = j4.longValue();
                Number e2 = v.startTime;
                if (e2 != null) {
                    maxSpanState = (state + 109) % 128;
                    span = Long.valueOf(longValue3 - e2.longValue());
                } else {
                    maxSpanState = (state + 21) % 128;
                }
            } else {
                int i4 = maxSpanState;
                state = (((i4 | 19) << 1) - (i4 ^ 19)) % 128;
            }
            if (span != null) {
                return span.longValue();
            }
        }
        return 0L;
    }

    public static Object hook2(Object[] objArr) {
        // objArr must hold a List at index 0; the long result is boxed as a Long.
        List list = (List) objArr[0];
        int i = maxSpanState + 91;
        state = i % 128;
        long maxSpan;
        if (i % 2 == 0) {
            maxSpan = maxSpan(list);
            int i1 = 64 / 0;
        } else {
            maxSpan = maxSpan(list);
        }
        return Long.valueOf(maxSpan);
    }

    public static final int countNamed(List list) {
        int i = maxSpanState;
        int i1 = ((i | 81) << 1) - (i ^ 81);
        state = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        int count = 0;
        // Only an empty, non-null list takes this early return of 0.
        if (list != null && list.isEmpty()) {
            int i2 = maxSpanState;
            state = (((i2 | 49) << 1) - (i2 ^ 49)) % 128;
            return 0;
        }
        Iterator it = list.iterator();
        maxSpanState = (state + 19) % 128;
        while (it.hasNext()) {
            int i3 = state;
            int i4 = (i3 & 17) + (i3 | 17);
            maxSpanState = i4 % 128;
            if (i4 % 2 != 0) {
                String name = ((SourceItem) it.next()).name;
                throw null;
            }
            // Each item whose name is non-null adds one; (count | 1) + (count & 1) equals count +
            // 1, so three named items and one unnamed item give 3.
            if (((SourceItem) it.next()).name != null) {
                int i5 = maxSpanState + 35;
                int i6 = i5 % 128;
                state = i6;
                if (i5 % 2 == 0) {
                    count = ((count | 35) << 1) - (count ^ 35);
                    if (count >= 0) {
                        continue;
                    }
                } else {
                    count = (count | 1) + (count & 1);
                    // count can only turn negative by wrapping past Integer.MAX_VALUE, and then
                    // the Kotlin helper throwCountOverflow throws instead of a wrapped count being
                    // returned.
                    if (count >= 0) {
                        continue;
                    }
                }
                i6 += 85;
                maxSpanState = i6 % 128;
                if (i6 % 2 != 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
                CollectionsKt.throwCountOverflow();
            }
        }
        return count;
    }

    // Dispatches to hook2 or countNamedEntry depending on an opaque predicate over the arguments.
    public static Object hook1(int p1, int p2, Object[] p3, int p4, int p5, int p6, int p7) {
        // num5, num6 and num7 are bitwise mixes of p1, p2 and p6; all the sums below use 32-bit
        // int arithmetic, so overflow wraps silently.
        int num = ~p6;
        int num2 = ~p1;
        int num3 = ~(num2 | p6);
        int num4 = ~(num | p1);
        int num5 = ~(~p2 | num) | num3 | num4;
        int num6 = ~(num2 | num | p2);
        int num7 = ~(p2 | num) | (num3 | num4);
        int num8 = p1 + p6 + p5 + 2052055731 * p7 + 1687666023 * p4;
        int num9 = num8 * num8;
        int num10 = p1 * 1533266457 + 1248777597 + p6 * 1533266457 + num5 * -800 + num6 * -1200 + num7 * 400 + p5 * 1533266057
                + p7 * 706030027 + p4 * 1023530015 + num9 * -2088042496;
        // Only a result of exactly 1 leads to hook2; any other value leads to countNamedEntry. p3
        // is passed on unchanged either way.
        if (p1 * -1966771951 + 1000013824 + -1966771951 * p6 + -617538080 * num5 + -926307120 * num6 + 308769040 * num7
                + 2019426304 * p5 + 632946688 * p7 + -741212160 * p4 + 2121465856 * num9 + num10 * num10 * 1434255360 != 1) {
            return countNamedEntry(p3);
        }
        return hook2(p3);
    }

    public static Object countNamedEntry(Object[] objArr) {
        // objArr must hold a List at index 0; the count is returned boxed as an Integer.
        List list = (List) objArr[0];
        int i = maxSpanState;
        int i1 = (i & 47) + (i | 47);
        state = i1 % 128;
        if (i1 % 2 == 0) {
            countNamed(list);
            throw null;
        }
        return Integer.valueOf(countNamed(list));
    }
}
