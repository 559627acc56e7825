/*
 * Immutable holder of home profile values: account type and id, deposit and pipCommission amounts,
 * active and silent customer counts, names, picture, status strings, version name, currency, an
 * advert list and a PushBean. Every field is final and set once by the sixteen-argument
 * constructor, and only getters are exposed. Numbers use boxed Integer and Double, so any of them
 * may be null, and unboxing a null into int or double throws NullPointerException.
 */
package cn.com.torrovo.profile.bean.main;

import androidx.annotation.Keep;

import cn.com.torrovo.home.bean.push.PushBean;
import cn.com.torrovo.profile.bean.AccountHomeData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class ProfileMyHomeData {

    private final Integer accountType;
    private final List<AccountHomeData.ProfileAdvertData> advert;
    private final PushBean appJumpDefModel;
    private final String currency;
    private final Double depositCount;
    /**
     * Gson maps this field to the JSON key facebookeStatus rather than the field name, so the
     * annotation value must match the incoming key for the field to be filled.
     */
    @SerializedName(value = "facebookeStatus")
    private final Integer facebookStatus;
    private final String inviteStatus;
    private final Integer mt4AccountId;
    private final String pic;
    private final Double pipCommission;
    private final Integer userCountActive;
    private final Integer userCountSilent;
    private final String userNickName;
    private final String userRealName;
    private final String versionName;
    /**
     * isReadDiagram and inviteStatus are Strings, not booleans, so callers compare their text. The
     * getter for isReadDiagram is named isReadDiagram().
     */
    private final String isReadDiagram;

    /**
     * The parameter order differs from the field order, and many neighbouring parameters share a
     * type; for example, userCountActive and userCountSilent are both Integer. Swapped arguments
     * therefore compile silently, so match them by name.
     */
    public ProfileMyHomeData(PushBean appJumpDefModel, String userNickName, Integer mt4AccountId, String pic, Integer userCountActive, Integer userCountSilent, Double depositCount, Double pipCommission, Integer accountType, String isReadDiagram, Integer facebookStatus, String userRealName, String inviteStatus, List<AccountHomeData.ProfileAdvertData> advert, String versionName, String currency) {
        this.appJumpDefModel = appJumpDefModel;
        this.userNickName = userNickName;
        this.mt4AccountId = mt4AccountId;
        this.pic = pic;
        this.userCountActive = userCountActive;
        this.userCountSilent = userCountSilent;
        this.depositCount = depositCount;
        this.pipCommission = pipCommission;
        this.accountType = accountType;
        this.isReadDiagram = isReadDiagram;
        this.facebookStatus = facebookStatus;
        this.userRealName = userRealName;
        this.inviteStatus = inviteStatus;
        // final fixes the advert reference but not the list's contents, and getAdvert hands back
        // the same list the constructor received.
        this.advert = advert;
        this.versionName = versionName;
        this.currency = currency;
    }

    public final Integer getAccountType() {
        return this.accountType;
    }

    public final List<AccountHomeData.ProfileAdvertData> getAdvert() {
        return this.advert;
    }

    public final PushBean getAppJumpDefModel() {
        return this.appJumpDefModel;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final Double getDepositCount() {
        return this.depositCount;
    }

    public final Integer getFacebookStatus() {
        return this.facebookStatus;
    }

    public final String getInviteStatus() {
        return this.inviteStatus;
    }

    public final Integer getMt4AccountId() {
        return this.mt4AccountId;
    }

    public final String getPic() {
        return this.pic;
    }

    public final Double getPipCommission() {
        return this.pipCommission;
    }

    public final Integer getUserCountActive() {
        return this.userCountActive;
    }

    public final Integer getUserCountSilent() {
        return this.userCountSilent;
    }

    public final String getUserNickName() {
        return this.userNickName;
    }

    public final String getUserRealName() {
        return this.userRealName;
    }

    public final String getVersionName() {
        return this.versionName;
    }

    public final String isReadDiagram() {
        return this.isReadDiagram;
    }

}
