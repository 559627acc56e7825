/*
 * Pins a constraint widget to its parent's edges on each axis where the widget is MATCH_PARENT and
 * the parent is not WRAP_CONTENT. It feeds the fixed anchor positions to the solver and records
 * them on the widget. The horizontal and vertical axes are handled independently, and a bit-mask
 * test helper sits alongside.
 */
package unnamed;

public abstract class MatchConstraintResolver {
    public static boolean[] flags = new boolean[3];

    public static void resolveMatchParent(g54 layoutSpec, fnb solver, f54 constraintWidget) {
        int left, right, bottom;
        // Both axis markers start at -1 and become 2 only for an axis resolved below, so an axis
        // skipped here keeps -1.
        constraintWidget.t = -1;
        constraintWidget.u = -1;
        if (layoutSpec.b0[0] != f54.b.WRAP_CONTENT && constraintWidget.b0[0] == f54.b.MATCH_PARENT) {
            left = constraintWidget.Q.g;
            // Horizontal bounds run from the start anchor's g to layoutSpec.Y() minus the end
            // anchor's g; for example, 8, 400 and 16 give a span of 8 to 384.
            right = layoutSpec.Y() - constraintWidget.S.g;
            c54 START = constraintWidget.Q;
            START.i = solver.q(START);
            c54 END = constraintWidget.S;
            END.i = solver.q(END);
            solver.f(constraintWidget.Q.i, left);
            solver.f(constraintWidget.S.i, right);
            constraintWidget.t = 2;
            constraintWidget.T0(left, right);
        }
        if (layoutSpec.b0[1] != f54.b.WRAP_CONTENT && constraintWidget.b0[1] == f54.b.MATCH_PARENT) {
            left = constraintWidget.R.g;
            // Vertical bounds use the top anchor's g and layoutSpec.z() minus the bottom anchor's
            // g; the variable named left holds the top offset here.
            bottom = layoutSpec.z() - constraintWidget.T.g;
            c54 TOP = constraintWidget.R;
            TOP.i = solver.q(TOP);
            c54 BOTTOM = constraintWidget.T;
            BOTTOM.i = solver.q(BOTTOM);
            solver.f(constraintWidget.R.i, left);
            solver.f(constraintWidget.T.i, bottom);
            // The baseline anchor is fixed n0 below the top whenever n0 is positive or X() returns
            // 8.
            if (constraintWidget.n0 > 0 || constraintWidget.X() == 8) {
                c54 BASELINE = constraintWidget.U;
                BASELINE.i = solver.q(BASELINE);
                solver.f(constraintWidget.U.i, constraintWidget.n0 + left);
            }
            constraintWidget.u = 2;
            constraintWidget.k1(left, bottom);
        }
    }

    /**
     * True only when every bit of i is set: 6 tested with 2 gives true, while 5 tested with 6
     * gives 4 and so false; an i of 0 is always true.
     */
    public static final boolean hasFlag(int sampleSizeStrategy, int i) {
        return (sampleSizeStrategy & i) == i;
    }
}
