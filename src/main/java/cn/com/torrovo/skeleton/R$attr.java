package cn.com.torrovo.skeleton;

/**
 * R$styleable.SkeletonView holds these same ids in this order, so the two must change together.
 */
public final class R$attr {
    public static int horizontalSpace = 0x7f040617;

    public static int isMirror = 0x7f040745;

    public static int radius = 0x7f040991;

    public static int shimmerAngle = 0x7f0409e8;

    public static int shimmerColor = 0x7f0409e9;

    public static int skeletonStyle = 0x7f040a13;

    public static int solidColor = 0x7f040ac5;

    public static int verticalCellSpace = 0x7f040cf4;

    public static int verticalGroupSpace = 0x7f040cf5;

    private R$attr() {
    }
}
