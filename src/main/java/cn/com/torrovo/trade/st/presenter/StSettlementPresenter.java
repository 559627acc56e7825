/*
 * Drives the account settlement screen: saving a profit-sharing percentage, loading the profile
 * signal, loading the accounts that can pay commission, saving the chosen payer, and querying the
 * MT4 account type. Each action shows loading on the view, calls the model with values mostly read
 * from AccountManager, and handles the reply in an anonymous BaseObserver whose subscription goes
 * to mRxManager. The account list and the chosen account are shared state.
 * stAccountListCommissionPaymentAccount refills fromMT4AccountList, setSelectFromAccount stores a
 * pick, and setCommissionPaymentAccount sends whatever pick is current.
 */
package cn.com.torrovo.trade.st.presenter;

import cn.com.torrovo.common.base.BaseData;
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeBean;
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeData;
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeObj;
import cn.com.torrovo.profile.bean.PaymentAccountsData;
import cn.com.torrovo.trade.st.bean.ProFitSharingPercentageBean;
import cn.com.torrovo.trade.st.bean.ProfileSignalBean;
import cn.com.torrovo.trade.st.contract.StSettlementContract$Model;
import cn.com.torrovo.trade.st.contract.StSettlementContract$Presenter;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.AccountManager;
import cn.com.torrovo.common.base.rx.BaseObserver;
import unnamed.BaseView;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MT4AccountNavigator;
import cn.com.torrovo.common.base.rx.RxManager;
import unnamed.StAccountSettlementView;
import unnamed.ToastUtil;

public final class StSettlementPresenter extends StSettlementContract$Presenter {
  /**
   * Account chosen to pay commission; while it is null, setCommissionPaymentAccount sends empty
   * currency and account strings instead.
   */
  private PaymentAccountsData.CommissionPaymentAccount selectFromAccount;
  
  /**
   * Accounts from the last successful list load. Reloads clear and refill this same instance, so a
   * reference obtained from getFromMT4AccountList stays current unless setFromMT4AccountList swaps
   * in another list.
   */
  private ArrayList<PaymentAccountsData.CommissionPaymentAccount> fromMT4AccountList = new ArrayList<>();
  
  public final PaymentAccountsData.CommissionPaymentAccount getSelectFromAccount() {
    return this.selectFromAccount;
  }
  
  public final void setSelectFromAccount(PaymentAccountsData.CommissionPaymentAccount selectFromAccount) {
    this.selectFromAccount = selectFromAccount;
  }
  
  /**
   * Returns the live list, not a copy; changes made through it alter the presenter's state.
   */
  public final ArrayList<PaymentAccountsData.CommissionPaymentAccount> getFromMT4AccountList() {
    return this.fromMT4AccountList;
  }
  
  public final void setFromMT4AccountList(ArrayList<PaymentAccountsData.CommissionPaymentAccount> fromMT4AccountList) {
    // Null is rejected, so the field is never null and the list load can clear it without a check.
    Intrinsics.checkNotNullParameter(fromMT4AccountList, "<set-?>");
    this.fromMT4AccountList = fromMT4AccountList;
  }
  
  /**
   * Sends accountCd and percentage as string fields of a JSON body, for example
   * {"accountId":"123","percentage":"30"}; the key is accountId while the parameter is named
   * accountCd.
   */
  @Override
  public void setProfitPercentage(String accountCd, String percentage) {
    Intrinsics.checkNotNullParameter(accountCd, "accountCd");
    Intrinsics.checkNotNullParameter(percentage, "percentage");
    BaseView iAccountSettlementView = (StAccountSettlementView)this.mView;
    if (iAccountSettlementView != null)
      iAccountSettlementView.showLoading(); 
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("accountId", accountCd);
    jsonObject.addProperty("percentage", percentage);
    // The body is the JsonObject's text with content type application/json; this is the only model
    // call here that receives a prebuilt body.
    RequestBody requestBody = RequestBody.Companion.create(jsonObject.toString(), MediaType.Companion.parse("application/json"));
    ((StSettlementContract$Model)this.mModel).setProfitPercentage(requestBody, new BaseObserver() {
          @Override
          public void handleSuccess(Object o) {
            handleResponse((ProFitSharingPercentageBean)o);
          }
          
          public void handleResponse(ProFitSharingPercentageBean data) {
            Intrinsics.checkNotNullParameter(data, "data");
            // Loading is hidden before the code is checked, so it clears for both accepted and
            // rejected replies; onError clears it for failures.
            BaseView iAccountSettlementView = (StAccountSettlementView)StSettlementPresenter.this.mView;
            if (iAccountSettlementView != null)
              iAccountSettlementView.hideLoading(); 
            if (Intrinsics.areEqual(data.getCode(), "200")) {
              StAccountSettlementView iAccountSettlementView1 = (StAccountSettlementView)StSettlementPresenter.this.mView;
              String str = data.getData().getPercentage();
              // A null percentage from the server is shown as the literal "0.00", so the view
              // never receives null.
              iAccountSettlementView1.showProfitPercentage(str == null ? "0.00" : str);
            } else {
              ToastUtil.show(data.getMsg());
            } 
          }
          
          @Override
          public void onSubscribe(Disposable disposable) {
            StSettlementPresenter.this.mRxManager.add(disposable);
          }
          
          @Override
          public void onError(Throwable e) {
            super.onError(e);
            BaseView iAccountSettlementView = (StAccountSettlementView)StSettlementPresenter.this.mView;
            if (iAccountSettlementView != null)
              iAccountSettlementView.hideLoading(); 
          }
        });
  }
  
  /**
   * isRefresh only decides whether loading is shown first; the reply and error paths both call
   * finishRefresh on the view rather than hideLoading.
   */
  @Override
  public void stProfitSharingProfileSignal(boolean isRefresh) {
    if (isRefresh) {
      BaseView iAccountSettlementView = (StAccountSettlementView)this.mView;
      if (iAccountSettlementView != null)
        iAccountSettlementView.showLoading(); 
    } 
    StSettlementContract$Model model = (StSettlementContract$Model)this.mModel;
    // A null account id is sent as an empty string, which keeps the model's non-null check from
    // throwing.
    String value = AccountManager.getInstance().getAccountInfo().getAccountId();
    String accountId = value;
    if (value == null)
      accountId = ""; 
    model.stProfitSharingProfileSignal(accountId, new BaseObserver() {
          @Override
          public void handleSuccess(Object o) {
            handleResponse((ProfileSignalBean)o);
          }
          
          public void handleResponse(ProfileSignalBean data) {
            Intrinsics.checkNotNullParameter(data, "data");
            StAccountSettlementView iAccountSettlementView = (StAccountSettlementView)StSettlementPresenter.this.mView;
            if (iAccountSettlementView != null)
              iAccountSettlementView.finishRefresh(); 
            if (Intrinsics.areEqual(data.getCode(), "200")) {
              // A 200 reply with null data only finishes the refresh: nothing is shown and no
              // toast appears.
              if (data.getData() != null)
                ((StAccountSettlementView)StSettlementPresenter.this.mView).showProfileSignal(data.getData()); 
            } else {
              ToastUtil.show(data.getMsg());
            } 
          }
          
          @Override
          public void onSubscribe(Disposable disposable) {
            StSettlementPresenter.this.mRxManager.add(disposable);
          }
          
          @Override
          public void onError(Throwable e) {
            super.onError(e);
            StAccountSettlementView iAccountSettlementView = (StAccountSettlementView)StSettlementPresenter.this.mView;
            if (iAccountSettlementView != null)
              iAccountSettlementView.finishRefresh(); 
          }
        });
  }
  
  /**
   * Loads the accounts that may pay commission into fromMT4AccountList and then calls
   * onAccountListLoaded. The token comes from getAccountInfo, and the product is the fixed string
   * "vau".
   */
  @Override
  public void stAccountListCommissionPaymentAccount() {
    BaseView iAccountSettlementView = (StAccountSettlementView)this.mView;
    if (iAccountSettlementView != null)
      iAccountSettlementView.showLoading(); 
    StSettlementContract$Model model = (StSettlementContract$Model)this.mModel;
    String value = AccountManager.getInstance().getAccountInfo().getToken();
    String token = value;
    // Same empty-string fallback for the token as for the account id in the profile signal
    // request.
    if (value == null)
      token = ""; 
    model.stAccountListCommissionPaymentAccount(token, "vau", new BaseObserver() {
          @Override
          public void handleSuccess(Object o) {
            handleResponse((PaymentAccountsData)o);
          }
          
          public void handleResponse(PaymentAccountsData data) {
            BaseView iAccountSettlementView = (StAccountSettlementView)StSettlementPresenter.this.mView;
            if (iAccountSettlementView != null)
              iAccountSettlementView.hideLoading(); 
            // A null reply or any code other than "200" toasts the message, which is null when the
            // reply is null, and returns before the list is touched, so the old entries stay.
            if (!Intrinsics.areEqual("200", data != null ? data.getCode() : null)) {
              ToastUtil.show(data != null ? data.getMsg() : null);
              return;
            } 
            // The list is cleared only after a 200 reply. If that reply has no data or no account
            // list, an empty list is added, so for example three old accounts become zero.
            StSettlementPresenter.this.getFromMT4AccountList().clear();
            ArrayList<PaymentAccountsData.CommissionPaymentAccount> arrayList = StSettlementPresenter.this.getFromMT4AccountList();
            PaymentAccountsData.Data paymentData = data.getData();
            List<PaymentAccountsData.CommissionPaymentAccount> list;
            Collection<PaymentAccountsData.CommissionPaymentAccount> collection;
            if (paymentData != null && (list = paymentData.getCommissionPaymentAccountList()) != null) {
              collection = list;
            } else {
              collection = new ArrayList<>();
            } 
            arrayList.addAll(collection);
            // onAccountListLoaded is called even when the refilled list is empty.
            StAccountSettlementView iAccountSettlementView1 = (StAccountSettlementView)StSettlementPresenter.this.mView;
            if (iAccountSettlementView1 != null)
              iAccountSettlementView1.onAccountListLoaded(); 
          }
          
          @Override
          public void onSubscribe(Disposable disposable) {
            StSettlementPresenter.this.mRxManager.add(disposable);
          }
          
          @Override
          public void onError(Throwable e) {
            super.onError(e);
            BaseView iAccountSettlementView = (StAccountSettlementView)StSettlementPresenter.this.mView;
            if (iAccountSettlementView != null)
              iAccountSettlementView.hideLoading(); 
          }
        });
  }
  
  /**
   * Saves selectFromAccount as the commission payer for the account from getAccountInfo. Unlike
   * the other actions, showLoading is called without a null check, so mView must be set when this
   * runs.
   */
  @Override
  public void setCommissionPaymentAccount() {
    ((StAccountSettlementView)this.mView).showLoading();
    // Account id and token both come from getAccountInfo, and each is replaced by an empty string
    // when null.
    String value = AccountManager.getInstance().getAccountInfo().getAccountId();
    String accountId = value;
    if (value == null)
      accountId = ""; 
    value = AccountManager.getInstance().getAccountInfo().getToken();
    String token = value;
    if (value == null)
      token = ""; 
    StSettlementContract$Model model = (StSettlementContract$Model)this.mModel;
    // With no selection, or a selection lacking currency or account id, the missing values are
    // sent as empty strings rather than failing the model's null checks.
    PaymentAccountsData.CommissionPaymentAccount commissionPaymentAccount = this.selectFromAccount;
    String currency;
    if (commissionPaymentAccount == null || (currency = commissionPaymentAccount.getCurrency()) == null)
      currency = ""; 
    PaymentAccountsData.CommissionPaymentAccount commissionPaymentAccount1 = this.selectFromAccount;
    String commissionAccount;
    if (commissionPaymentAccount1 == null || (commissionAccount = commissionPaymentAccount1.getAccountId()) == null)
      commissionAccount = ""; 
    // Argument order is currency, account id, commission account id, then token, matching the
    // model's parameter list.
    model.setCommissionPaymentAccount(currency, accountId, commissionAccount, token, new BaseObserver() {
          @Override
          public void handleSuccess(Object o) {
            handleResponse((BaseData)o);
          }
          
          public void handleResponse(BaseData data) {
            BaseView iAccountSettlementView = (StAccountSettlementView)StSettlementPresenter.this.mView;
            if (iAccountSettlementView != null)
              iAccountSettlementView.hideLoading(); 
            // A null reply counts as failure and toasts null; on 200 the view is told through
            // onCommissionPaymentAccountSet.
            if (Intrinsics.areEqual(data != null ? data.getCode() : null, "200")) {
              ((StAccountSettlementView)StSettlementPresenter.this.mView).onCommissionPaymentAccountSet();
            } else {
              ToastUtil.show(data != null ? data.getMsg() : null);
            } 
          }
          
          @Override
          public void onSubscribe(Disposable disposable) {
            StSettlementPresenter.this.mRxManager.add(disposable);
          }
          
          @Override
          public void onError(Throwable e) {
            super.onError(e);
            BaseView iAccountSettlementView = (StAccountSettlementView)StSettlementPresenter.this.mView;
            if (iAccountSettlementView != null)
              iAccountSettlementView.hideLoading(); 
          }
        });
  }
  
  /**
   * Looks up the MT4 account type and, on success, passes the result to
   * MT4AccountNavigator.openAccountType. The token here comes from getUser, not getAccountInfo as
   * in the other actions, and is sent as the only map entry under the key "token".
   */
  @Override
  public void queryMT4AccountType() {
    BaseView iAccountSettlementView = (StAccountSettlementView)this.mView;
    if (iAccountSettlementView != null)
      iAccountSettlementView.showLoading(); 
    HashMap<String, String> hashMap = new HashMap<>();
    String value = AccountManager.getInstance().getUser().getToken();
    String token = value;
    if (value == null)
      token = ""; 
    hashMap.put("token", token);
    ((StSettlementContract$Model)this.mModel).queryMT4AccountType(hashMap, new BaseObserver() {
          @Override
          public void handleSuccess(Object o) {
            handleResponse((MT4AccountTypeBean)o);
          }
          
          public void handleResponse(MT4AccountTypeBean resMT4AccountTypeModel) {
            Intrinsics.checkNotNullParameter(resMT4AccountTypeModel, "resMT4AccountTypeModel");
            BaseView iAccountSettlementView = (StAccountSettlementView)StSettlementPresenter.this.mView;
            if (iAccountSettlementView != null)
              iAccountSettlementView.hideLoading(); 
            // This reply type reports success as resultCode "V00000" and its message as msgInfo,
            // unlike the "200" code and msg used by the other replies.
            if (Intrinsics.areEqual(resMT4AccountTypeModel.getResultCode(), "V00000")) {
              MT4AccountTypeData data = resMT4AccountTypeModel.getData();
              // Navigation happens only when both data and its obj are present, passing the view's
              // activity, the obj and 0; a success without them does nothing further.
              if (data != null) {
                MT4AccountTypeObj mT4AccountTypeObj = data.getObj();
                if (mT4AccountTypeObj != null)
                  MT4AccountNavigator.INSTANCE.openAccountType(((StAccountSettlementView)StSettlementPresenter.this.mView).getActivity(), mT4AccountTypeObj, 0); 
              } 
            } else {
              ToastUtil.show(resMT4AccountTypeModel.getMsgInfo());
            } 
          }
          
          @Override
          public void onError(Throwable e) {
            // After the base error handling, only loading is hidden; this method raises no toast
            // of its own.
            super.onError(e);
            BaseView iAccountSettlementView = (StAccountSettlementView)StSettlementPresenter.this.mView;
            if (iAccountSettlementView != null)
              iAccountSettlementView.hideLoading(); 
          }
          
          @Override
          public void onSubscribe(Disposable disposable) {
            // Unlike the other observers in this class, this one adds its subscription only when
            // mRxManager is non-null.
            RxManager rxManager = StSettlementPresenter.this.mRxManager;
            if (rxManager != null)
              rxManager.add(disposable); 
          }
        });
  }
}
