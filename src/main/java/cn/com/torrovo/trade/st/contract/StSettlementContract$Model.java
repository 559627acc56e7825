/*
 * Model side of the settlement contract: five requests, each reporting to a BaseObserver and
 * returning a Disposable.
 */
package cn.com.torrovo.trade.st.contract;

import java.util.HashMap;

import okhttp3.RequestBody;

import cn.com.torrovo.common.base.mvp.BaseModel;
import cn.com.torrovo.common.base.rx.BaseObserver;
import unnamed.BodyParam;
import io.reactivex.disposables.Disposable;

public interface StSettlementContract$Model extends BaseModel {
  Disposable setCommissionPaymentAccount(String paramString1, String paramString2, String paramString3, String paramString4, BaseObserver paramBaseObserver);
  
  /**
   * Takes a ready-made request body rather than separate fields, so the caller decides its content
   * and format.
   */
  Disposable setProfitPercentage(@BodyParam RequestBody paramRequestBody, BaseObserver paramBaseObserver);
  
  Disposable stAccountListCommissionPaymentAccount(String paramString1, String paramString2, BaseObserver paramBaseObserver);
  
  Disposable stProfitSharingProfileSignal(String paramString, BaseObserver paramBaseObserver);
  
  /**
   * Parameters travel as a string map rather than as separate arguments.
   */
  Disposable queryMT4AccountType(HashMap<String, String> paramHashMap, BaseObserver paramBaseObserver);
}
