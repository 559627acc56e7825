/*
 * Stores and reads the profile verify status as an int under one key of the store returned by
 * MmkvCaches.INSTANCE.getLogoutClearData().
 */
package unnamed;

public final class ProfileVerifyStatus {
    public static final ProfileVerifyStatus INSTANCE = new ProfileVerifyStatus();

    public final int getVerifyStatus(int i) {
        return MmkvCaches.INSTANCE.getLogoutClearData().getInt("profile_verify_status", i);
    }

    public final void setVerifyStatus(int i) {
        MmkvCaches.INSTANCE.getLogoutClearData().putInt("profile_verify_status", i);
    }

    /**
     * When bit 0 of the mask is set, the caller omitted the argument, so -1 is used as the
     * default.
     */
    public static int getVerifyStatus$default(ProfileVerifyStatus profileVerifyStatus, int i, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            i = -1;
        }
        return profileVerifyStatus.getVerifyStatus(i);
    }
}
