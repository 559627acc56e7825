/*
 * Holds one entry of a profile function list: an int icon value, an int skip flag, a name, an int
 * flag value and a coupon count, all still changeable through setters after construction.
 */
package cn.com.torrovo.profile.bean;

import androidx.annotation.Keep;

@Keep
public final class ProfileFunctionData {
    private int couponCount;
    private int flagUrl;
    private int iconUrl;
    private String name;
    private int skipFlag;

    /**
     * Delegates with flagUrl 0, and the next constructor adds couponCount 0; for example, new
     * ProfileFunctionData(3, 1, "A") stores iconUrl 3, skipFlag 1, flagUrl 0 and couponCount 0.
     */
    public ProfileFunctionData(int iconUrl, int skipFlag, String name) {
        this(iconUrl, skipFlag, name, 0);
    }

    public ProfileFunctionData(int iconUrl, int skipFlag, String name, int flagUrl) {
        this(iconUrl, skipFlag, name, flagUrl, 0);
    }

    /**
     * The only constructor that assigns fields; with no no-argument constructor, every instance
     * starts with an explicit icon, skip flag and name, and the name is not checked for null.
     */
    public ProfileFunctionData(int iconUrl, int skipFlag, String name, int flagUrl, int couponCount) {
        this.iconUrl = iconUrl;
        this.skipFlag = skipFlag;
        this.name = name;
        this.flagUrl = flagUrl;
        this.couponCount = couponCount;
    }

    public final int getCouponCount() {
        return this.couponCount;
    }

    public final int getFlagUrl() {
        return this.flagUrl;
    }

    public final int getIconUrl() {
        return this.iconUrl;
    }

    public final String getName() {
        return this.name;
    }

    public final int getSkipFlag() {
        return this.skipFlag;
    }

    public final void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public final void setFlagUrl(int flagUrl) {
        this.flagUrl = flagUrl;
    }

    public final void setIconUrl(int iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSkipFlag(int skipFlag) {
        this.skipFlag = skipFlag;
    }
}
