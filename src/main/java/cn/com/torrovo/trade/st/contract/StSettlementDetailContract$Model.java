package cn.com.torrovo.trade.st.contract;

import unnamed.BaseModel;
import unnamed.BaseObserver;
import unnamed.Disposable;

public interface StSettlementDetailContract$Model extends BaseModel {
  /**
   * Requests settlement data for one account on one date.
   */
  Disposable getSettlementSignal(String paramString1, String paramString2, BaseObserver paramBaseObserver);
}
