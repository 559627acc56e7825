/*
 * Presenter side of the settlement-detail contract: a single abstract request taking two strings.
 */
package cn.com.torrovo.trade.st.contract;

import cn.com.torrovo.common.base.mvp.BasePresenter;

public abstract class StSettlementDetailContract$Presenter extends BasePresenter {
  public abstract void getSettlementSignal(String paramString1, String paramString2);
}
