/*
 * Holds a parsed account-home response limited to identity fields. The outer object carries a
 * cache marker and a Data wrapper, Data holds an Obj, and Obj holds the MyHome record with account
 * type, account id, names, picture and flags. Values are reached by walking
 * getData().getObj().getMyHome(). Any link in that chain may be null when never set, so each step
 * needs a null check.
 */
package cn.com.torrovo.profile.bean;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

import com.google.gson.annotations.SerializedName;

@Keep
public final class AccountHomeBaseData extends BaseData {
    /**
     * Starts at -1 and changes only through setCacheState; nothing in this class interprets its
     * value.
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
        private int accountType;
        /**
         * Gson reads and writes this field under the annotation's key, so renaming the Java field
         * leaves the JSON key unchanged.
         */
        @SerializedName("facebookeStatus")
        private int facebookStatus;
        /**
         * Defaults to FALSE, but setIB accepts null, so isIB() may still return null.
         */
        private Boolean isIB = Boolean.FALSE;
        private int mt4AccountId;
        private String userNickName = "";
        private String userRealName = "";
        private String pic = "";

        public final int getAccountType() {
            return this.accountType;
        }

        public final int getFacebookStatus() {
            return this.facebookStatus;
        }

        public final int getMt4AccountId() {
            return this.mt4AccountId;
        }

        public final String getPic() {
            return this.pic;
        }

        public final String getUserNickName() {
            return this.userNickName;
        }

        public final String getUserRealName() {
            return this.userRealName;
        }

        public final Boolean isIB() {
            return this.isIB;
        }

        public final void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public final void setFacebookStatus(int facebookStatus) {
            this.facebookStatus = facebookStatus;
        }

        public final void setIB(Boolean isIB) {
            this.isIB = isIB;
        }

        public final void setMt4AccountId(int mt4AccountId) {
            this.mt4AccountId = mt4AccountId;
        }

        public final void setPic(String pic) {
            this.pic = pic;
        }

        public final void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

        public final void setUserRealName(String userRealName) {
            this.userRealName = userRealName;
        }
    }

    @Keep
    public static final class Obj {
        private MyHome myHome;

        public final MyHome getMyHome() {
            return this.myHome;
        }

        public final void setMyHome(MyHome myHome) {
            this.myHome = myHome;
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
