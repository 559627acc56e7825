/*
 * Models an account-home response carrying the non-identity part of the home record. The outer
 * object keeps a cache marker and Data, Data holds Obj, and Obj pairs an accountApply PushBean
 * with MyHome. This MyHome has exactly the twelve MyHome fields of AccountHomeData that
 * AccountHomeBaseData's MyHome lacks: adverts, leverage, currency, links, coupon count and display
 * flags. Together the two smaller types cover the same nineteen fields. Values are reached through
 * getData().getObj().getMyHome(), with a null check at each step.
 */
package cn.com.torrovo.profile.bean;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;
import cn.com.torrovo.home.bean.push.PushBean;

import java.util.List;

@Keep
public final class AccountHomeOtherData extends BaseData {
    /**
     * Begins at -1; only setCacheState changes it.
     */
    private int cacheState = -1;
    private Data data;

    @Keep
    public static final class Data {
        private Obj obj;

        public final Obj getObj() {
            return this.obj;
        }

        public final void setObj(Obj obj) {
            this.obj = obj;
        }
    }

    @Keep
    public static final class MyHome {
        /**
         * Stays null until set, and getAdvert returns that same list object rather than a copy.
         */
        private List<ProfileAdvertData> advert;
        /**
         * No default, so isShowMp() returns null until set; unboxing it without a check throws
         * NullPointerException.
         */
        private Boolean isShowMp;
        /**
         * Text, not a boolean, despite the accessor name; it starts as an empty string.
         */
        private String isReadDiagram = "";
        private int leverage;
        private String currency = "";
        private String referFriendUrl = "";
        /**
         * A count kept as a String that starts empty; any arithmetic needs parsing by the caller,
         * which must cope with empty or non-numeric text.
         */
        private String aviableCouponCount = "";
        /**
         * Primitive, so it defaults to false and cannot hold null.
         */
        private boolean isShowReferFriend;
        /**
         * This field and the three strings after it default to null rather than empty, unlike the
         * strings above, so checks for a missing value differ between the two groups.
         */
        private String mpProfilePic;
        private String mpPic;
        private String vantageRewardUrl;
        private String missionCenterUrl;

        public final List<ProfileAdvertData> getAdvert() {
            return this.advert;
        }

        public final String getAviableCouponCount() {
            return this.aviableCouponCount;
        }

        public final String getCurrency() {
            return this.currency;
        }

        public final int getLeverage() {
            return this.leverage;
        }

        public final String getMissionCenterUrl() {
            return this.missionCenterUrl;
        }

        public final String getMpPic() {
            return this.mpPic;
        }

        public final String getMpProfilePic() {
            return this.mpProfilePic;
        }

        public final String getReferFriendUrl() {
            return this.referFriendUrl;
        }

        public final String getVantageRewardUrl() {
            return this.vantageRewardUrl;
        }

        public final String isReadDiagram() {
            return this.isReadDiagram;
        }

        public final Boolean isShowMp() {
            return this.isShowMp;
        }

        public final boolean isShowReferFriend() {
            return this.isShowReferFriend;
        }

        public final void setAdvert(List<ProfileAdvertData> advert) {
            this.advert = advert;
        }

        public final void setAviableCouponCount(String aviableCouponCount) {
            this.aviableCouponCount = aviableCouponCount;
        }

        public final void setCurrency(String currency) {
            this.currency = currency;
        }

        public final void setLeverage(int leverage) {
            this.leverage = leverage;
        }

        public final void setMissionCenterUrl(String missionCenterUrl) {
            this.missionCenterUrl = missionCenterUrl;
        }

        public final void setMpPic(String mpPic) {
            this.mpPic = mpPic;
        }

        public final void setMpProfilePic(String mpProfilePic) {
            this.mpProfilePic = mpProfilePic;
        }

        public final void setReadDiagram(String isReadDiagram) {
            this.isReadDiagram = isReadDiagram;
        }

        public final void setReferFriendUrl(String referFriendUrl) {
            this.referFriendUrl = referFriendUrl;
        }

        public final void setShowMp(Boolean isShowMp) {
            this.isShowMp = isShowMp;
        }

        public final void setShowReferFriend(boolean isShowReferFriend) {
            this.isShowReferFriend = isShowReferFriend;
        }

        public final void setVantageRewardUrl(String vantageRewardUrl) {
            this.vantageRewardUrl = vantageRewardUrl;
        }
    }

    @Keep
    public static final class Obj {
        /**
         * Independent of myHome; either can be null without the other.
         */
        private PushBean accountApply;
        private MyHome myHome;

        public final PushBean getAccountApply() {
            return this.accountApply;
        }

        public final MyHome getMyHome() {
            return this.myHome;
        }

        public final void setAccountApply(PushBean accountApply) {
            this.accountApply = accountApply;
        }

        public final void setMyHome(MyHome myHome) {
            this.myHome = myHome;
        }
    }

    /**
     * Its fields match AccountHomeData.ProfileAdvertData, but it is a distinct type, so lists of
     * one cannot be passed where the other is expected.
     */
    @Keep
    public static final class ProfileAdvertData {
        private PushBean appJumpDefModel;
        private String eventId = "";
        private String imgUrl = "";

        public final PushBean getAppJumpDefModel() {
            return this.appJumpDefModel;
        }

        public final String getEventId() {
            return this.eventId;
        }

        public final String getImgUrl() {
            return this.imgUrl;
        }

        public final void setAppJumpDefModel(PushBean appJumpDefModel) {
            this.appJumpDefModel = appJumpDefModel;
        }

        public final void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public final void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }

    public final int getCacheState() {
        return this.cacheState;
    }

    public final Data getData() {
        return this.data;
    }

    public final void setCacheState(int cacheState) {
        this.cacheState = cacheState;
    }

    public final void setData(Data data) {
        this.data = data;
    }
}
