/*
 * Error subtype that also carries static data set once when the class loads: two byte arrays, each
 * with a paired length value, four index fields, a seed, a character table and a separator
 * character.
 */
package com.zalmeza.android.fpjs_pro;

public final class LookupTableError extends Error {

    public static byte[] secondKeyBytes = null;
    public static int secondKeyLength = 0;
    public static byte[] firstKeyBytes = null;
    public static int firstKeyLength = 0;
    public static int firstIndex;
    public static int secondIndex;
    public static int thirdIndex;
    public static int fourthIndex;
    public static int seed;
    public static char[] charTable;
    public static char separatorChar;

    static {
        // The null and zero initializers above run first because static initializers run in
        // textual order, so moving those declarations below this block would wipe out what the two
        // init calls store.
        initFirstKey();
        firstIndex = 0;
        secondIndex = 1;
        initSecondKey();
        thirdIndex = 0;
        fourthIndex = 1;
        seed = -98253858;
        char[] data = new char[]{'\ud06d', '\ud071', '\ud02b', '\ud39c', '\ud02a', '\ud035', '\ud061', '\ud067', '\ud064',
                '\ud066', '\ud399', '\ud05a', '\ud076', '\ud058', '\ud075', '\ud397', '\ud07f', '\ud07c', '\ud077',
                '\ud39a', '\ud396', '\ud069', '\ud072', '\ud034', '\ud07d', '\ud063', '\ud03c', '\ud39e', '\ud06a',
                '\ud39f', '\ud060', '\ud073', '\ud06c', '\ud062', '\ud39d', '\ud036', '\ud39b', '\ud051', '\ud02e',
                '\ud06b', '\ud028', '\ud398', '\ud06f', '\ud070', '\ud074', '\ud05e', '\ud068', '\ud06e', '\ud065'};
        charTable = data;
        separatorChar = 58776;
    }

    public LookupTableError(String operation, String reason) {
        super(operation, reason);
    }

    /**
     * Each init method allocates a fresh array, so calling one again replaces the shared array and
     * drops any change made to it.
     */
    public static void initSecondKey() {
        secondKeyBytes = new byte[]{61, -34, -3, 8, -6, 5, -3};
        secondKeyLength = 129;
    }

    public static void initFirstKey() {
        firstKeyBytes = new byte[]{51, 66, 108, 116};
        firstKeyLength = 199;
    }
}
