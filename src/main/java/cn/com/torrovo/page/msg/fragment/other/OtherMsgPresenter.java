/*
 * Loads the other-messages list. queryOtherMsg builds the request map and asks the model to run
 * it, and the anonymous observer routes the reply to the view. The type argument picks the mode: 0
 * shows a loading dialog and replaces the list, 1 replaces it without a dialog, and any other
 * value appends the results. Each subscription is added to mRxManager.
 */
package cn.com.torrovo.page.msg.fragment.other;

import cn.com.torrovo.data.msg.OtherMsgBean;
import cn.com.torrovo.data.msg.OtherMsgObj;

import java.util.HashMap;
import java.util.List;

import cn.com.torrovo.common.base.rx.BaseObserver;
import io.reactivex.disposables.Disposable;
import unnamed.OtherMsgView;
import unnamed.TimeUtil;
import unnamed.ToastUtil;

public class OtherMsgPresenter extends OtherMsgContract.Presenter {

    @Override
    public void queryOtherMsg(final String token, String timeString, final int type) {
        // With no attached view or model there is nothing to show or call, so the request is
        // dropped before the dialog opens.
        if (mView == null || mModel == null) {
            return;
        }

        // 1.显示加载对话框
        if (type == 0) {
            ((OtherMsgView) mView).showNetDialog();
        }

        // 2.封装参数
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        // An empty timeString leaves createTime out of the map, while a null one is still put in,
        // because only the empty string is compared.
        if (!"".equals(timeString)) {
            map.put("createTime", timeString);
        }
        String timeZone = TimeUtil.getTimeZone();
        map.put("timeZone", timeZone);

        // 3.网络请求
        mModel.queryOtherMsg(map, new BaseObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                mRxManager.add(d);
            }

            @Override
            public void onSuccess(Object o) {
                handleResult((OtherMsgBean) o);
            }

            void handleResult(OtherMsgBean othersMsgBean) {
                // 1.隐藏加载对话框
                if (mView != null) {
                    ((OtherMsgView) mView).hideNetDialog();
                }
                // Either of the two result codes counts as success, and any other code shows the
                // server's message as a toast.
                if ("00000000".equals(othersMsgBean.getResultCode()) || "00000001".equals(othersMsgBean.getResultCode())) {
                    // 请求结果成功
                    List<OtherMsgObj> obj = othersMsgBean.getData().getObj();
                    // For example, type 2 reaches the last branch and passes obj to
                    // appendOtherMsgList instead of replacing the list.
                    if (type == 0) {
                        ((OtherMsgView) mView).showOtherMsgList(obj, 0);
                    } else if (type == 1) {
                        ((OtherMsgView) mView).showOtherMsgList(obj, 1);
                    } else {
                        ((OtherMsgView) mView).appendOtherMsgList(obj);
                    }
                } else {
                    // 请求结果失败
                    ToastUtil.showToast(othersMsgBean.getMsgInfo());
                }
            }

            @Override
            public void onError(Throwable e) {
                // After the base observer's own onError, the dialog is hidden so a failed request
                // does not leave it showing.
                super.onError(e);
                // 1.请求网络失败
                if (mView != null) {
                    ((OtherMsgView) mView).hideNetDialog();
                }
            }
        });
    }

}
