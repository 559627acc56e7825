package com.quavalor.vau.copytrading;

/**
 * Attribute ids kept as static ints. They are not final, so they cannot be used as case labels in
 * a switch statement.
 */
public final class R$attr {
    /**
     * This value is also entry 0 of R$styleable.NestedScrollWebView. The two must stay equal, or
     * styled-attribute lookups for that view will miss this attribute.
     */
    public static int blockNestedScrollingOnInternalContentScrolls = 2130969332;
    /**
     * This value is also entry 1 of R$styleable.NestedScrollWebView and must stay equal to it.
     */
    public static int coordinatorBottomMatchingEnabled = 2130969729;

    /**
     * The private constructor stops instances from being made. The class exists only to hold its
     * static fields.
     */
    private R$attr() {
    }
}
