/*
 * Drives the signal-provider detail screen. It loads a signal's info, follows or stops following a
 * signal, checks the public-trade conditions before following, routes the user by account type,
 * and sends profile edits with or without a new picture file. Every request goes through the
 * contract model with a BaseObserver: its disposable is added to mRxManager, and its callbacks
 * hide the view's loading state and push results to the view. Following and stopping both mark the
 * stored ST trade account as changed and write it back before telling the view.
 * publicTradeCondition either calls becomeFollowSignal itself or opens a conditions screen for a
 * result.
 */
package cn.com.torrovo.signals.stSignal.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.torrovo.R;
import cn.com.torrovo.common.base.BaseData;
import cn.com.torrovo.common.base.BaseDataBean;
import cn.com.torrovo.page.html.HtmlActivity;
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeBean;
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeData;
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeObj;
import cn.com.torrovo.profile.bean.StSignalInfoBean;
import cn.com.torrovo.profile.bean.StSignalInfoData;
import cn.com.torrovo.signals.activity.StProviderToPublicTradeActivity;
import cn.com.torrovo.signals.bean.PublicTradeCondition;
import cn.com.torrovo.signals.bean.personalInfo.PersonalInfoBean;
import cn.com.torrovo.signals.bean.personalInfo.PersonalInfoData;
import cn.com.torrovo.signals.bean.personalInfo.PersonalInfoObj;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import unnamed.BundleUtilsKt;
import unnamed.PairUtilsKt;
import unnamed.TradeAccount;
import unnamed.RxDisposable;
import unnamed.ObjectUtilsKt;
import unnamed.MT4AccountNavigator;
import unnamed.StringUtilsKt;
import unnamed.UserInfo;
import unnamed.ConfirmDialog;
import cn.com.torrovo.common.base.rx.BaseObserver;
import unnamed.PersonalDetailsView;
import unnamed.ToastUtil;
import unnamed.AccountManager;

/**
 * Presenter for the personal details screen. mView and mModel come from the contract base class
 * and are cast to PersonalDetailsView and PersonalDetailsContract$Model at each use.
 */
public final class PersonalDetailsPresenter extends PersonalDetailsContract$DetailPresenter {
    /**
     * Signal info from the last successful getSignal response that carried data. It stays null
     * until then and is not cleared when a later request fails.
     */
    private StSignalInfoData signalData;
    /**
     * Banner picture list kept for the view. It starts empty, but setBannerPicList can replace it
     * with any reference, including null.
     */
    private ArrayList<String> bannerPicList = new ArrayList<>();

    /**
     * Shows loading, then asks the model to follow the signal for stAccId. Loading is cleared in
     * onComplete or onError, so it is never cleared in onSuccess; on code "200" the account flag
     * is persisted and the view switches to the followed state.
     */
    @Override
    public void becomeFollowSignal(String stAccId) {
        ((PersonalDetailsView) mView).showLoading();
        ((PersonalDetailsContract$Model) mModel).becomeFollowSignal(stAccId, 
                new BaseObserver<BaseData>() {
                    // Hands the request's subscription to the presenter's mRxManager, as every
                    // observer in this class does.
                    @Override
                    public void addDisposable(RxDisposable disposable) {
                        PersonalDetailsPresenter.this.mRxManager.add(disposable);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The null check lets a response that arrives after the view is gone skip
                        // the view call.
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BaseData baseData) {
                        // A null response is ignored here, and onComplete still clears the loading
                        // state.
                        if (baseData != null) {
                            // Only the exact code "200" counts as success; any other code shows
                            // the server's msg.
                            if (TextUtils.equals(baseData.getCode(), "200")) {
                                TradeAccount tradeAccount = AccountManager.getInstance().getStAccount();
                                // The flag is stored as the string "true" and written back through
                                // the trade account DAO, so other readers of the stored account
                                // see that its signal changed.
                                tradeAccount.setSignalChanged("true");
                                AccountManager.getInstance().getDaoSession().getTradeAccountDao().update(tradeAccount);
                                PersonalDetailsView view = (PersonalDetailsView) mView;
                                if (view != null) {
                                    // true tells the view it is now following this signal.
                                    view.refreshFollowState(true);
                                }
                            } else {
                                // The message is shown only while a context is still available.
                                if (getContext() != null) {
                                    PersonalDetailsView view = (PersonalDetailsView) mView;
                                    if (view != null) {
                                        view.showMessage(baseData.getMsg());
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Returns the live list rather than a copy, so a caller that changes it changes the
     * presenter's state.
     */
    public final ArrayList<String> getBannerPicList() {
        return this.bannerPicList;
    }

    /**
     * Loads the signal's info for signalId. The id of the user's ST account goes with it only when
     * the user is an ST account.
     */
    @Override
    public void getSignal(String signalId) {
        // Stays empty for other users. For example, a user without an ST account calling
        // getSignal("42") sends ("", "42").
        String stId = "";
        if (AccountManager.getInstance().getUserInfo().isStAccount()) {
            stId = AccountManager.getInstance().getStAccount().getAccountId();
        }
        ((PersonalDetailsContract$Model) mModel).getSignalInfo(stId, signalId, 
                new BaseObserver<StSignalInfoBean>() {
                    @Override
                    public void addDisposable(RxDisposable disposable) {
                        mRxManager.add(disposable);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            // Failure is reported through onGetSignalFailed. No loading was shown
                            // for this request, so there is nothing to hide.
                            mView.onGetSignalFailed();
                        }
                    }

                    @Override
                    public void onSuccess(StSignalInfoBean bean) {
                        // A null bean gives a null code, which does not equal "200", so it falls
                        // to the else branch and passes a null message to the view.
                        if (TextUtils.equals(bean != null ? bean.getCode() : null, "200")) {
                            StSignalInfoData data = bean.getData();
                            if (data != null) {
                                PersonalDetailsView view = (PersonalDetailsView) mView;
                                if (view != null) {
                                    // The view gets the data before the field is set, so a
                                    // getSignalData call made during showSignalInfo still returns
                                    // the previous value.
                                    view.showSignalInfo(data);
                                }
                                // Stored only when the code is "200" and data is non-null. A "200"
                                // response without data leaves the old value and shows nothing.
                                PersonalDetailsPresenter.this.setSignalData(data);
                            }
                        } else {
                            if (getContext() != null) {
                                PersonalDetailsView view = (PersonalDetailsView) mView;
                                if (view != null) {
                                    view.showMessage(bean != null ? bean.getMsg() : null);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Returns the value set by the last successful getSignal, or null if there was none.
     */
    public final StSignalInfoData getSignalData() {
        return this.signalData;
    }

    /**
     * Asks whether the ST account meets the public-trade conditions, then either follows directly
     * or opens the conditions screen. A null account id is sent as "".
     */
    @Override
    public void publicTradeCondition() {
        if (mView != null) {
            mView.showLoading();
        }
        ((PersonalDetailsContract$Model) mModel).publicTradeCondition(
                AccountManager.getInstance().getStAccount().getAccountId() != null
                        ? AccountManager.getInstance().getStAccount().getAccountId() : "",
                new BaseObserver<BaseDataBean<PublicTradeCondition>>() {
                    @Override
                    public void addDisposable(RxDisposable disposable) {
                        mRxManager.add(disposable);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BaseDataBean<PublicTradeCondition> bean) {
                        // Loading is hidden on success before any follow-up, so becomeFollowSignal
                        // can show it again for its own request.
                        if (mView != null) {
                            mView.hideLoading();
                        }
                        // A non-"200" code is dropped silently here, with no message to the user.
                        if (TextUtils.equals(bean != null ? bean.getCode() : null, "200")) {
                            PublicTradeCondition data = bean != null ? bean.getData() : null;
                            // Both flags must be exactly "1". For example, authority "1" with
                            // deposit "0" skips the follow and opens
                            // StProviderToPublicTradeActivity instead.
                            if (TextUtils.equals("1", data != null ? data.getAuthorityAccepted() : null) && 
                                TextUtils.equals("1", data != null ? data.getDepositAccepted() : null)) {
                                // Follows with the ST account's own id after it passes through
                                // ObjectUtilsKt.ifNull.
                                becomeFollowSignal(ObjectUtilsKt.ifNull(
                                        AccountManager.getInstance().getStAccount().getAccountId(), null, 1, null));
                            } else {
                                // Passes the condition data under the key "bean" and uses request
                                // code 255, so the result comes back to this screen.
                                openActivityForResult(StProviderToPublicTradeActivity.class,
                                        BundleUtilsKt.bundleOf(PairUtilsKt.to("bean", data)), 255);
                            }
                        }
                    }
                });
    }

    /**
     * Sends the login token, or "" when it is null, to get the account type, then opens
     * HtmlActivity or the account page depending on the reply.
     */
    @Override
    public void queryStAccountType(final boolean isOfflineAccount) {
        if (mView != null) {
            mView.showLoading();
        }
        HashMap<String, String> hashMap = new HashMap<>();
        String loginToken = AccountManager.getInstance().getUserInfo().getLoginToken();
        hashMap.put("token", loginToken != null ? loginToken : "");
        ((PersonalDetailsContract$Model) mModel).queryMT4AccountType(hashMap,
                new BaseObserver<MT4AccountTypeBean>() {
                    @Override
                    public void addDisposable(RxDisposable disposable) {
                        mRxManager.add(disposable);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onSuccess(MT4AccountTypeBean resMT4AccountTypeModel) {
                        ((PersonalDetailsView) mView).hideLoading();
                        // This endpoint marks success with "V00000", not the "200" used by the
                        // signal requests.
                        if (TextUtils.equals(resMT4AccountTypeModel.getResultCode(), "V00000")) {
                            MT4AccountTypeData data = resMT4AccountTypeModel.getData();
                            MT4AccountTypeObj obj = data != null ? data.getObj() : null;
                            // An applyTpe of 2 leads to HtmlActivity with tradeType 17. Any other
                            // value, or a null obj, goes to MT4AccountNavigator instead.
                            if (obj != null && obj.getApplyTpe() == 2) {
                                // An offline account must confirm in a dialog first. The confirm
                                // listener builds the same bundle as the direct path.
                                if (isOfflineAccount) {
                                    new ConfirmDialog(getContext())
                                            .setContent(getContext().getString(R.string.you_need_to_do_to_open))
                                            .setConfirmText(getContext().getString(R.string.yes_register))
                                            .setCancelText(getContext().getString(R.string.no))
                                            .setOnConfirmListener(() -> {
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("tradeType", 17);
                                                PersonalDetailsPresenter.this.openActivity(HtmlActivity.class, bundle);
                                            }).show();
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("tradeType", 17);
                                    PersonalDetailsPresenter.this.openActivity(HtmlActivity.class, bundle);
                                }
                            } else {
                                if (mView != null) {
                                    Activity activity = ((PersonalDetailsView) mView).getActivity();
                                    // obj is passed as is and can be null here when the reply had
                                    // no data.
                                    MT4AccountNavigator.INSTANCE.openAccountPage(activity, obj, 0);
                                }
                            }
                        } else {
                            // On a failure code the server's msgInfo is shown as a toast, after
                            // loading has already been hidden.
                            ToastUtil.showToast(resMT4AccountTypeModel.getMsgInfo());
                        }
                    }
                });
    }

    /**
     * Replaces the reference without copying, so later changes to the caller's list show through
     * getBannerPicList.
     */
    public final void setBannerPicList(ArrayList<String> arrayList) {
        this.bannerPicList = arrayList;
    }

    /**
     * Written by getSignal on success, and can be set from outside as well.
     */
    public final void setSignalData(StSignalInfoData stSignalInfoData) {
        this.signalData = stSignalInfoData;
    }

    /**
     * Mirror of becomeFollowSignal that stops following. It persists the same flag but tells the
     * view false.
     */
    @Override
    public void stopBeingFollowSignal(String stAccId) {
        if (mView != null) {
            mView.showLoading();
        }
        ((PersonalDetailsContract$Model) mModel).stopFollowSignal(stAccId,
                new BaseObserver<BaseData>() {
                    @Override
                    public void addDisposable(RxDisposable disposable) {
                        mRxManager.add(disposable);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onSuccess(BaseData baseData) {
                        if (baseData != null) {
                            // Success again means exactly "200". The account is marked changed
                            // just as it is when following.
                            if (TextUtils.equals(baseData.getCode(), "200")) {
                                TradeAccount tradeAccount = AccountManager.getInstance().getStAccount();
                                tradeAccount.setSignalChanged("true");
                                AccountManager.getInstance().getDaoSession().getTradeAccountDao().update(tradeAccount);
                                PersonalDetailsView view = (PersonalDetailsView) mView;
                                if (view != null) {
                                    // false tells the view it is no longer following.
                                    view.refreshFollowState(false);
                                }
                            } else {
                                if (getContext() != null) {
                                    PersonalDetailsView view = (PersonalDetailsView) mView;
                                    if (view != null) {
                                        view.showMessage(baseData.getMsg());
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Builds the profile form and sends it, with a picture part when path is not a URL, and then
     * refreshes the avatar from the reply. Empty optional fields are left out of the map.
     */
    @Override
    public void updateImage(String path, String userNick, String level, String country, String userAddr1,
                            String userAddr2, String userAddr3, String userBirthday, String signContent, String countryId,
                            String provinceId, String cityId) {
        if (mView != null) {
            mView.showLoading();
        }
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        HashMap<String, Object> map = new HashMap<>();
        String loginToken = userInfo.getLoginToken();
        // The token is put as returned, so a null token becomes a null value in the map.
        // updatePersonalInfo puts "" instead.
        map.put("token", loginToken);
        if (!TextUtils.isEmpty(userNick)) {
            map.put("userNick", userNick);
        }
        if (!TextUtils.isEmpty(level)) {
            // Any non-empty level maps to a code. "Man" becomes "1" and every other value, such as
            // "Woman", becomes "2".
            map.put("level", TextUtils.equals("Man", level) ? "1" : "2");
        }
        if (!TextUtils.isEmpty(country)) map.put("country", country);
        if (!TextUtils.isEmpty(userAddr1)) map.put("userAddr1", userAddr1);
        if (!TextUtils.isEmpty(userAddr2)) map.put("userAddr2", userAddr2);
        if (!TextUtils.isEmpty(userAddr3)) map.put("userAddr3", userAddr3);
        // signcontent is always put, even when empty or null, unlike the other optional fields.
        map.put("signcontent", signContent);
        if (!TextUtils.isEmpty(userBirthday)) map.put("userBirthday", userBirthday);
        if (!TextUtils.isEmpty(countryId)) map.put("countryId", countryId);
        if (!TextUtils.isEmpty(provinceId)) map.put("provinceId", provinceId);
        if (!TextUtils.isEmpty(cityId)) map.put("cityId", cityId);

        // A remote URL means the picture is unchanged, so only the text fields are sent
        if (!TextUtils.isEmpty(path) && (StringUtilsKt.startsWith(path, "http://", false, 2, null) || 
        StringUtilsKt.startsWith(path, "https://", false, 2, null))) {
            ((PersonalDetailsContract$Model) mModel).updatePersonalInfo(map,
                    new BaseObserver<PersonalInfoBean>() {
                        // Same subscription handling as the other requests.
                        @Override
                        public void addDisposable(RxDisposable disposable) {
                            mRxManager.add(disposable);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (mView != null) {
                                mView.hideLoading();
                            }
                        }

                        @Override
                        public void onSuccess(PersonalInfoBean baseBean) {
                            // The toast shows the server message for both success and failure,
                            // before the result code is checked.
                            ToastUtil.showToast(baseBean.getMsgInfo());
                            if (mView != null) {
                                mView.hideLoading();
                            }
                            // Any code other than "V00000" stops here, after loading has been
                            // hidden and the message shown.
                            if (!TextUtils.equals(baseBean.getResultCode(), "V00000")) {
                                return;
                            }
                            PersonalInfoData data = baseBean.getData();
                            PersonalInfoObj obj = data != null ? data.getObj() : null;
                            if (mView != null) {
                                PersonalDetailsView view = (PersonalDetailsView) mView;
                                String pic = (obj != null ? obj.getPic() : null);
                                // The view gets the returned pic, or "" when the reply has no obj
                                // or pic.
                                view.updateAvatar(pic != null ? pic : "");
                            }
                        }
                    });
        } else {
            // A path that is not an http or https URL is read as a local file, and an empty path
            // also lands here. The file's name becomes the upload file name.
            File file = new File(path);
            RequestBody body = RequestBody.Companion.create(file, MediaType.Companion.parse("multipart/from-data"));
            // The file is sent under the form field "pic", next to the text fields in the map.
            MultipartBody.Part part = MultipartBody.Part.Companion.createFormData("pic", file.getName(), body);
            ((PersonalDetailsContract$Model) mModel).updatePersonalInfo(part, map,
                    new BaseObserver<PersonalInfoBean>() {
                        @Override
                        public void addDisposable(RxDisposable disposable) {
                            mRxManager.add(disposable);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (mView != null) {
                                mView.hideLoading();
                            }
                        }

                        @Override
                        public void onSuccess(PersonalInfoBean baseBean) {
                            // As in the URL branch, the message is shown whatever the result code.
                            ToastUtil.showToast(baseBean.getMsgInfo());
                            if (mView != null) {
                                mView.hideLoading();
                            }
                            if (!TextUtils.equals(baseBean.getResultCode(), "V00000")) {
                                return;
                            }
                            PersonalInfoData data = baseBean.getData();
                            PersonalInfoObj obj = data != null ? data.getObj() : null;
                            if (mView != null) {
                                PersonalDetailsView view = (PersonalDetailsView) mView;
                                String pic = (obj != null ? obj.getPic() : null);
                                // Same avatar refresh as the URL branch, with "" used when no pic
                                // comes back.
                                view.updateAvatar(pic != null ? pic : "");
                            }
                        }
                    });
        }
    }

    /**
     * Sends the same profile form as updateImage, but the token defaults to "" when null and
     * success refreshes the nickname instead of the avatar.
     */
    @Override
    public void updatePersonalInfo(String path, String userNick, String level, String country, String userAddr1,
                                   String userAddr2, String userAddr3, String userBirthday, String signContent, String countryId,
                                   String provinceId, String cityId) {
        if (mView != null) {
            mView.showLoading();
        }
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        HashMap<String, Object> map = new HashMap<>();
        String loginToken = userInfo.getLoginToken();
        // Unlike updateImage, a null token is replaced by "" so the key always has a string value.
        map.put("token", loginToken != null ? loginToken : "");
        if (!TextUtils.isEmpty(userNick)) {
            map.put("userNick", userNick);
        }
        if (!TextUtils.isEmpty(level)) {
            // Same level mapping as updateImage: "Man" gives "1" and any other non-empty value
            // gives "2".
            map.put("level", TextUtils.equals("Man", level) ? "1" : "2");
        }
        if (!TextUtils.isEmpty(country)) map.put("country", country);
        if (!TextUtils.isEmpty(userAddr1)) map.put("userAddr1", userAddr1);
        if (!TextUtils.isEmpty(userAddr2)) map.put("userAddr2", userAddr2);
        if (!TextUtils.isEmpty(userAddr3)) map.put("userAddr3", userAddr3);
        // Always put, even when empty or null.
        map.put("signcontent", signContent);
        if (!TextUtils.isEmpty(userBirthday)) map.put("userBirthday", userBirthday);
        if (!TextUtils.isEmpty(countryId)) map.put("countryId", countryId);
        if (!TextUtils.isEmpty(provinceId)) map.put("provinceId", provinceId);
        if (!TextUtils.isEmpty(cityId)) map.put("cityId", cityId);

        // A remote URL means the picture is unchanged, so only the text fields are sent
        if (!TextUtils.isEmpty(path) && (StringUtilsKt.startsWith(path, "http://", false, 2, null) || 
        StringUtilsKt.startsWith(path, "https://", false, 2, null))) {
            ((PersonalDetailsContract$Model) mModel).updatePersonalInfo(map,
                    new BaseObserver<PersonalInfoBean>() {
                        @Override
                        public void addDisposable(RxDisposable disposable) {
                            mRxManager.add(disposable);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (mView != null) {
                                mView.hideLoading();
                            }
                        }

                        @Override
                        public void onSuccess(PersonalInfoBean baseBean) {
                            // The message toast comes first, whatever the result code.
                            ToastUtil.showToast(baseBean.getMsgInfo());
                            if (mView != null) {
                                mView.hideLoading();
                            }
                            // Only "V00000" goes on to refresh the nickname.
                            if (!TextUtils.equals(baseBean.getResultCode(), "V00000")) {
                                return;
                            }
                            PersonalInfoData data = baseBean.getData();
                            PersonalInfoObj obj = data != null ? data.getObj() : null;
                            if (mView != null) {
                                PersonalDetailsView view = (PersonalDetailsView) mView;
                                String userNick = (obj != null ? obj.getUserNick() : null);
                                // The view gets the returned userNick, or "" when it is missing.
                                // This local shadows the userNick parameter.
                                view.updateUserNick(userNick != null ? userNick : "");
                            }
                        }
                    });
        } else {
            // The file branch is used for any path that is not an http or https URL, including an
            // empty one.
            File file = new File(path);
            RequestBody body = RequestBody.Companion.create(file, MediaType.Companion.parse("multipart/from-data"));
            // Uploaded under the field "pic" with the file's own name.
            MultipartBody.Part part = MultipartBody.Part.Companion.createFormData("pic", file.getName(), body);
            ((PersonalDetailsContract$Model) mModel).updatePersonalInfo(part, map,
                    new BaseObserver<PersonalInfoBean>() {
                        @Override
                        public void addDisposable(RxDisposable disposable) {
                            mRxManager.add(disposable);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (mView != null) {
                                mView.hideLoading();
                            }
                        }

                        @Override
                        public void onSuccess(PersonalInfoBean baseBean) {
                            // The toast is shown before the result code is checked, as in the
                            // other observers.
                            ToastUtil.showToast(baseBean.getMsgInfo());
                            if (mView != null) {
                                mView.hideLoading();
                            }
                            if (!TextUtils.equals(baseBean.getResultCode(), "V00000")) {
                                return;
                            }
                            // Here the reply data is read inside the view check, which gives the
                            // same nickname result as the URL branch.
                            if (mView != null) {
                                PersonalDetailsView view = (PersonalDetailsView) mView;
                                PersonalInfoData data = baseBean.getData();
                                PersonalInfoObj obj = data != null ? data.getObj() : null;
                                String userNick = (obj != null ? obj.getUserNick() : null);
                                view.updateUserNick(userNick != null ? userNick : "");
                            }
                        }
                    });
        }
    }
}
