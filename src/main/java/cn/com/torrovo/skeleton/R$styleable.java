package cn.com.torrovo.skeleton;

public final class R$styleable {
    /**
     * The attribute ids are stored in ascending order. Each SkeletonView_ field indexes this
     * array, e.g. SkeletonView_radius = 2 selects the third entry.
     */
    public static int[] SkeletonView;

    public static int SkeletonView_horizontalSpace = 0;

    public static int SkeletonView_isMirror = 1;

    public static int SkeletonView_radius = 2;

    public static int SkeletonView_shimmerAngle = 3;

    public static int SkeletonView_shimmerColor = 4;

    public static int SkeletonView_skeletonStyle = 5;

    public static int SkeletonView_solidColor = 6;

    public static int SkeletonView_verticalCellSpace = 7;

    public static int SkeletonView_verticalGroupSpace = 8;

    static {
        // Until this static block runs, the array field is null.
        SkeletonView = new int[]{2130970135, 2130970437, 2130971025, 2130971112, 2130971113, 2130971155, 2130971333, 2130971892, 2130971893};
    }

    private R$styleable() {
    }
}
