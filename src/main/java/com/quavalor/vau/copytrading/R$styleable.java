package com.quavalor.vau.copytrading;

/**
 * Attribute-id arrays for styled-attribute lookups, each paired with the index of every attribute
 * inside its array.
 */
public final class R$styleable {
    /**
     * Holds the values of R$attr.blockNestedScrollingOnInternalContentScrolls and
     * R$attr.coordinatorBottomMatchingEnabled, in ascending order. A TypedArray obtained with this
     * array is read through the index constants below, so reordering or inserting entries makes
     * those indices point at the wrong attribute. The field is a non-final, shared mutable array,
     * so any write to it is seen by every reader.
     */
    public static int[] NestedScrollWebView = new int[]{2130969332, 2130969729};
    /**
     * Index 0 is the slot holding 2130969332, the value of
     * R$attr.blockNestedScrollingOnInternalContentScrolls.
     */
    public static int NestedScrollWebView_blockNestedScrollingOnInternalContentScrolls = 0;
    /**
     * Index 1 is the slot holding 2130969729, the value of
     * R$attr.coordinatorBottomMatchingEnabled.
     */
    public static int NestedScrollWebView_coordinatorBottomMatchingEnabled = 1;

    /**
     * The private constructor stops instances from being made.
     */
    private R$styleable() {
    }
}
