/*
 * Presents a full-screen popup with two choice rows and a cancel row, and reports taps through
 * OnPopupClickLitener. The constructor inflates the layout, wires the row clicks, outside-tap
 * dismissal and the dismiss listener, then installs the view at full width and height with a
 * bottom animation. setData fills the three labels and calls ScreenUtil.setAlpha with 0.5;
 * dismissal calls it with 1 when a listener is set.
 */
package cn.com.torrovo.common.view.popup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.torrovo.R;
import cn.com.torrovo.common.utils.ScreenUtil;

public class TwoWaySelectBottomPopup extends PopupWindow {

    private Context mContext;
    private View mView;

    private LinearLayout llPopup;

    private TextView tvSelectOne, tvSelectTwo, tvSelectCancel;

    public TwoWaySelectBottomPopup(Context context) {
      // mContext must be an Activity, since setData and the dismiss listener both cast it to one.
      mContext = context;

      mView = LayoutInflater.from(mContext).inflate(R.layout.popup_two_way_select_bottom, null);

      initView();
      initTouch();
      initSteup();
    }

    private void initView() {

        llPopup = mView.findViewById(R.id.ll_Popup);

        tvSelectOne = mView.findViewById(R.id.tv_SelectOne);
        tvSelectTwo = mView.findViewById(R.id.tv_SelectTwo);
        tvSelectCancel = mView.findViewById(R.id.tv_SelectCancel);

        tvSelectOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap on this row does nothing and the popup stays open.
                if (mOnPopupClickLitener != null) {
                    mOnPopupClickLitener.onSelectOne();
                    dismiss();
                }
            }
        });

        tvSelectTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPopupClickLitener != null) {
                    mOnPopupClickLitener.onSelectTwo();
                    dismiss();
                }
            }
        });

        tvSelectCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPopupClickLitener != null) {
                    mOnPopupClickLitener.onSelectCancel();
                    dismiss();
                }
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnPopupClickLitener != null) {
                    // Alpha is reset to 1 only when a listener exists, so after setData with no
                    // listener the 0.5 value stays in place after dismissal.
                    ScreenUtil.setAlpha((Activity)mContext, 1);
                }
            }
        });
    }

    public void setData(String selectOne, String selectTwo, String selectCancel) {
        tvSelectOne.setText(selectOne);
        tvSelectTwo.setText(selectTwo);
        tvSelectCancel.setText(selectCancel);

        // Call setData before showing the popup: in this class it is the only place the 0.5 alpha
        // is applied.
        ScreenUtil.setAlpha((Activity)mContext, 0.5f);
    }

    private void initTouch() {

        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // llPopup's edges are relative to its parent and the event's x and y to mView, so
                // the test is exact when llPopup sits directly in mView.
                int top = llPopup.getTop();
                int bottom = llPopup.getBottom();
                int left = llPopup.getLeft();
                int right = llPopup.getRight();

                float x = event.getX();
                float y = event.getY();

                // Only a release counts: with panel bounds top 1200 and bottom 1800, an ACTION_UP
                // at y 300 is above the panel and dismisses, while one at y 1500 within the
                // panel's width does nothing.
                if(event.getAction() == MotionEvent.ACTION_UP){
                    if(y < top) {
                        dismiss();
                    }else if (y > bottom){
                        dismiss();
                    }else if (x < left){
                        dismiss();
                    }else if (x > right){
                        dismiss();
                    }
                }

                // Returning true claims the whole gesture, so the later ACTION_UP is delivered to
                // this listener.
                return true;
            }
        });
    }

    private void initSteup() {
       setContentView(mView);
       setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
       setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
       setFocusable(true);
       setAnimationStyle(R.style.popupAnimStyleBottom);
    }

    private OnPopupClickLitener mOnPopupClickLitener;

    public void setOnPopupClickLitener(OnPopupClickLitener onPopupClickLitener) {
        mOnPopupClickLitener = onPopupClickLitener;
    }

    public interface OnPopupClickLitener {
        void onSelectOne();
        void onSelectTwo();
        void onSelectCancel();
    }
}
