/*
 * A full-screen bottom popup with one choice button and one cancel button, reporting taps to an
 * OnPopupClickLitener. The constructor inflates the layout, then wires the buttons, the
 * outside-tap handler and the window settings, in that order. setData fills the button labels and
 * dims the host Activity to half alpha. A dismiss listener restores full alpha. The context must
 * be an Activity, because both alpha calls cast it.
 */
package cn.com.torrovo.common.view.popup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.torrovo.R;
import cn.com.torrovo.common.utils.ScreenUtil;

public class OneWaySelectBottomPopup extends PopupWindow {

    /**
     * Root of the inflated layout. It fills the whole window, so every touch reaches it first.
     */
    private View mView;
    private Context mContext;
    /**
     * The visible panel. Taps outside its bounds close the popup.
     */
    private LinearLayout llPopup;
    private TextView tvSelectOne;
    private TextView tvSelectCancel;
    private OnPopupClickLitener mOnPopupClickLitener;

    public OneWaySelectBottomPopup(Context context) {
        mContext = context;
        mView = LayoutInflater.from(mContext).inflate(R.layout.popup_one_way_select_bottom, null);
        initView();
        initTouch();
        initSteup();

    }

    private void initView() {
        // The view lookups must run before the listeners below, which use these fields.
        llPopup = (LinearLayout) mView.findViewById(R.id.ll_Popup);
        tvSelectOne = (TextView) mView.findViewById(R.id.tv_SelectOne);
        tvSelectCancel = (TextView) mView.findViewById(R.id.tv_SelectCancel);
        tvSelectOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, the tap does nothing, and the popup stays open.
                if (mOnPopupClickLitener != null) {
                    mOnPopupClickLitener.onSelectOne();
                    dismiss();
                }
            }
        });
        tvSelectCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnPopupClickLitener != null) {
                    mOnPopupClickLitener.onSelectCancel();
                    dismiss();
                }
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Alpha is restored only when a listener is set. Without one, a dim applied by
                // setData stays after dismissal.
                if (mOnPopupClickLitener != null) {
                    ScreenUtil.setAlpha((Activity) mContext, 1.0f);
                }
            }
        });
    }

    /**
     * Call before showing. It also dims the host window to 0.5 alpha, and the dismiss listener
     * later restores it.
     */
    public void setData(String SelectOne, String Cancel) {
        tvSelectOne.setText(SelectOne);
        tvSelectCancel.setText(Cancel);
        ScreenUtil.setAlpha((Activity) mContext, 0.5f);
    }

    private void initTouch() {
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The panel's bounds are relative to its parent, and the event coordinates are
                // relative to mView, so the two are compared directly.
                int popupTop = llPopup.getTop();
                int popupBottom = llPopup.getBottom();
                int popupLeft = llPopup.getLeft();
                int popupRight = llPopup.getRight();

                float x = event.getX();
                float y = event.getY();

                // Only the release of a touch is checked. For example, with a panel top of 1200, a
                // tap released at y=300 closes the popup.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < popupTop) {
                        dismiss();
                    } else if (y > popupBottom) {
                        dismiss();
                    } else if (x < popupLeft) {
                        dismiss();
                    } else if (x > popupRight) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root view, including those inside the
                // panel.
                return true;
            }
        });
    }

    private void initSteup() {
        setContentView(mView);
        // MATCH_PARENT width and height make the window cover the screen, so the outside-tap check
        // sees taps anywhere.
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // A focusable popup takes key events, such as Back, from the window beneath.
        setFocusable(true);
        setAnimationStyle(R.style.popupAnimStyleBottom);
    }

    /**
     * 点击事件
     */
    public void setOnPopupClickLitener(OnPopupClickLitener onPopupClickLitener) {
        mOnPopupClickLitener = onPopupClickLitener;
    }

    public interface OnPopupClickLitener {
        void onSelectOne();

        void onSelectCancel();
    }
}
