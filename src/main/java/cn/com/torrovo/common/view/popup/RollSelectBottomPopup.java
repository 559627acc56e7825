/*
 * A full-screen bottom popup that offers a scrolling PickerView of strings, with cancel and OK
 * buttons reported through OnPopupClickLitener. tempDataStr holds the current pick. setData seeds
 * it from the preset value, and each picker selection overwrites it. OK sends that value to the
 * listener. setData also dims the host Activity to half alpha, and a dismiss listener restores it.
 * The context must be an Activity, because both alpha calls cast it.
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
import com.quavalor.vau.base.ui.widget.timeSelection.PickerView;

import java.util.ArrayList;
import java.util.List;

public class RollSelectBottomPopup extends PopupWindow {

    private View mView;
    private Context mContext;
    private LinearLayout llPopup;
    private TextView tvSelectOK;
    private TextView tvSelectCancel;
    private OnPopupClickLitener mOnPopupClickLitener;
    private PickerView mPickerView;
    private List<String> mData = new ArrayList<>();
    /**
     * Starts as an empty string and keeps its value across setData calls unless a preset matches
     * or the picker reports a selection.
     */
    private String tempDataStr="";

    public RollSelectBottomPopup(Context context) {
        mContext = context;
        mView = LayoutInflater.from(mContext).inflate(R.layout.popup_roll_select_bottom, null);
        initView();
        initTouch();
        initSteup();

    }

    private void initView() {
        llPopup = (LinearLayout) mView.findViewById(R.id.ll_Popup);
        tvSelectCancel = (TextView) mView.findViewById(R.id.tv_SelectCancel);
        tvSelectOK = (TextView) mView.findViewById(R.id.tv_SelectOK);
        mPickerView = (PickerView) mView.findViewById(R.id.mPickerView);

        tvSelectCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, neither button closes the popup.
                if (mOnPopupClickLitener != null) {
                    mOnPopupClickLitener.onSelectCancel();
                    dismiss();
                }
            }
        });
        tvSelectOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnPopupClickLitener != null) {
                    // Sends the last value recorded by the picker or by setData, not a fresh read
                    // of the picker.
                    mOnPopupClickLitener.onSelectOK(tempDataStr);
                    dismiss();
                }
            }
        });

        mPickerView.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text, int selected) {
                // Records each selection the picker reports, so OK can send it.
                tempDataStr = text;
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full alpha only when a listener is set, matching the button guards.
                if (mOnPopupClickLitener != null) {
                    ScreenUtil.setAlpha((Activity) mContext, 1.0f);
                }
            }
        });
    }

    /**
     * SelectLeft labels the cancel button and SelectRight labels OK. selectStr must not be null,
     * because equals is called on it.
     */
    public void setData(String SelectLeft, String SelectRight, List<String> list, String selectStr) {
        tvSelectCancel.setText(SelectLeft);
        tvSelectOK.setText(SelectRight);
        mData.clear();
        mData.addAll(list);

        // The picker receives mData itself, not a copy, so later changes to mData can affect it.
        mPickerView.setData(mData);
        // Picks the first match only. For example, with list [A, B, C] and selectStr B, index 1 is
        // selected and tempDataStr becomes B. With no match, the picker gets no preset, and
        // tempDataStr keeps its earlier value.
        for (int i=0;i<mData.size();i++){
            if (selectStr.equals(mData.get(i))){
                mPickerView.setSelected(i);
                tempDataStr = mData.get(i);
                break;
            }
        }
        ScreenUtil.setAlpha((Activity) mContext, 0.5f);
    }

    private void initTouch() {
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int popupTop = llPopup.getTop();
                int popupBottom = llPopup.getBottom();
                int popupLeft = llPopup.getLeft();
                int popupRight = llPopup.getRight();

                float x = event.getX();
                float y = event.getY();

                // Closes only when the touch is released outside the panel bounds. Returning true
                // consumes touches inside the panel as well.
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
                return true;
            }
        });
    }

    private void initSteup() {
        setContentView(mView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup takes key events such as Back.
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
        void onSelectCancel();

        void onSelectOK(String str);
    }
}
