/*
 * Loads the system-messages list and hands it to the view, with modes chosen by type: 0 shows a
 * loading dialog and replaces the list, 1 replaces it without a dialog, and any other value
 * appends. The request map carries token and timeZone, and it carries createTime only for type 2.
 * Every view access re-reads mView and checks it for null, so a view that detaches while the
 * request is in flight is skipped. The subscription is added to mRxManager.
 */
package cn.com.torrovo.page.msg.fragment.system;

import cn.com.torrovo.data.msg.SystemMsgBean;
import cn.com.torrovo.page.msg.bean.system.SystemMsgData;
import cn.com.torrovo.data.msg.SystemMsgObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.com.torrovo.common.base.rx.BaseObserver;
import unnamed.BaseView;
import io.reactivex.disposables.Disposable;
import unnamed.EqualityUtil;
import unnamed.SystemMsgView;
import unnamed.TimeUtil;
import unnamed.ToastUtil;

public final class SystemMsgPresenter extends SystemMsgContract.Presenter {
    
    @Override
    public void querySystemMsg(final String token, final String time, final int type) {
        // The inherited model is cast to this contract's Model, and when it is null the network
        // step below is skipped.
        SystemMsgContract.Model mModel = (SystemMsgContract.Model) this.mModel;
        // 1.显示加载对话框
        if (type == 0) {
            BaseView mView = (SystemMsgView) SystemMsgPresenter.this.mView;
            if (mView != null) {
                mView.showNetDialog();
            }
        }
        // 2.封装参数
        HashMap<String, Object> map = new HashMap<>();
        // A null token is sent as an empty string instead of being left null in the map.
        map.put("token", token == null ? "" : token);
        String timeZone = TimeUtil.getTimeZone();
        map.put("timeZone", timeZone);
        // Only type 2 sends createTime, so types 0 and 1 ignore the time argument, and a null time
        // becomes an empty string.
        if (type == 2) {
            map.put("createTime", time == null ? "" : time);
        }
        // 3.网络请求
        if (mModel != null) {
            mModel.querySystemMsg(map, new BaseObserver() {

                @Override
                public void onSuccess(Object o) { handleResult((SystemMsgBean) o); }

                @Override
                public void onSubscribe(Disposable d) {
                    SystemMsgPresenter.this.mRxManager.add(d);
                }

                void handleResult(SystemMsgBean systemMsgBean) {
                    List<SystemMsgObj> obj;
                    // 1.隐藏加载对话框
                    BaseView mView = (SystemMsgView) SystemMsgPresenter.this.mView;
                    if (mView != null) {
                        mView.hideNetDialog();
                    }
                    // Success needs a non-null bean whose result code equals either accepted code.
                    // A null bean fails both checks and reaches the toast branch with a null
                    // message.
                    if (EqualityUtil.areEqual("00000000", systemMsgBean != null ? systemMsgBean.getResultCode() : null) || EqualityUtil.areEqual("00000001", systemMsgBean != null ? systemMsgBean.getResultCode() : null)) {
                        // 请求结果成功
                        SystemMsgData data = systemMsgBean.getData();
                        // A missing data block or a missing list becomes an empty list, so the
                        // view never receives null.
                        if (data == null || (obj = data.getObj()) == null) {
                            obj = new ArrayList<>();
                        }
                        if (type == 0) {
                            SystemMsgView mView2 = (SystemMsgView) SystemMsgPresenter.this.mView;
                            if (mView2 != null) {
                                mView2.showSystemMsgList(obj, 0);
                            }
                        } else if (type == 1) {
                            SystemMsgView mView3 = (SystemMsgView) SystemMsgPresenter.this.mView;
                            if (mView3 != null) {
                                mView3.showSystemMsgList(obj, 1);
                            }
                        } else {
                            SystemMsgView mView4 = (SystemMsgView) SystemMsgPresenter.this.mView;
                            if (mView4 != null) {
                                mView4.appendSystemMsgList(obj);
                            }
                        }
                    } else {
                        // 请求结果失败
                        ToastUtil.showToast(systemMsgBean != null ? systemMsgBean.getMsgInfo() : null);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // After the base observer's onError, the dialog is hidden so a failed request
                    // does not leave it showing.
                    super.onError(e);
                    // 1.请求网络失败
                    BaseView mView = (SystemMsgView) SystemMsgPresenter.this.mView;
                    if (mView != null) {
                        mView.hideNetDialog();
                    }
                }
            });
        }

    }

}
