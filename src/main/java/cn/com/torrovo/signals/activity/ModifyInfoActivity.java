/*
 * Edits the user name and returns it to the caller. initParam reads sourceState and either
 * nickName or autograph from the launch extras. With sourceState 0 the screen shows the name field
 * prefilled; otherwise it takes the about-me title and hides the name layout. A counter shows the
 * remaining characters out of 20 as the text changes. Leaving by the back arrow or the back key
 * finishes at once when the trimmed input still equals nickName, and otherwise asks whether to
 * save; saving returns the trimmed name under "nickName" with result code 1.
 */
package cn.com.torrovo.signals.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.torrovo.R;
import cn.com.torrovo.common.base.activity.BaseActivity;

import unnamed.ConfirmDialog;

public class ModifyInfoActivity extends BaseActivity {

    public EditText inputField;
    public TextView lengthCounter;
    public RelativeLayout nameLayout;
    public ImageView leftIcon;
    public TextView titleText;
    public TextView nextButton;

    /**
     * 0 selects the name-editing mode; any other value selects the about-me mode.
     */
    public int sourceState = 0;
    public String nickName = "";
    public String autograph = "";


    @Override
    public void initListener() {
        super.initListener();
        leftIcon.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        inputField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Example: a five-character name shows "15/20".
                lengthCounter.setText(String.valueOf(20 - charSequence.toString().length() + "/" + 20));
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        if (sourceState == 0) {
            titleText.setText(getString(R.string.change_username));
            inputField.setText(nickName);
        } else {
            titleText.setText(getString(R.string.about_me));
            nameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.ivLeft) {
            handleBack();
        } else if (id == R.id.tvNext) {
            submitNickname();
        }
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing sourceState key reads as 0, so name mode is the default.
            sourceState = bundle.getInt("sourceState");
            if (sourceState == 0) {
                nickName = bundle.getString("nickName");
            } else {
                autograph = bundle.getString("autograph");
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        leftIcon = (ImageView) findViewById(R.id.ivLeft);
        titleText = (TextView) findViewById(R.id.tvLeft);
        nextButton = (TextView) findViewById(R.id.tvNext);
        lengthCounter = (TextView) findViewById(R.id.tvNickLength);
        // The counter starts from nickName's length; with the empty default this reads "20/20".
        lengthCounter.setText(String.valueOf(20 - nickName.length() + "/" + 20));
        nameLayout = (RelativeLayout) findViewById(R.id.rl_ModifyName);
        inputField = (EditText) findViewById(R.id.et_InputName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_info);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish does not run and handleBack
        // decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void handleBack() {
        // Example: with nickName "Ann", an input of " Ann " trims to "Ann" and the screen closes
        // without asking.
        if (inputField.getText().toString().trim().equals(nickName)) {
            finish();
        } else {
            showSaveDialog();
        }
    }

    public final void showSaveDialog() {
        new ConfirmDialog(context)
                .setContent(getString(R.string.do_you_want_to_save))
                .setCancelText(getString(R.string.no))
                .setOnButtonClickListener(new ConfirmDialog.OnButtonClickListener() {
                    @Override
                    public void onCancel() {
                        finish();
                    }

                    @Override
                    public void onConfirm() {
                        // Confirming submits; declining closes without returning a result.
                        submitNickname();
                    }
                }).show();
    }

    public final void submitNickname() {
        Intent intent = new Intent();
        String s = inputField.getText().toString().trim();
        // Empty or unchanged input does nothing, so the screen stays open without a result.
        if (!TextUtils.isEmpty(s)) {
            if (!s.equals(nickName)) {
                intent.putExtra("nickName", inputField.getText().toString().trim());
                // The caller receives result code 1 with the trimmed text under "nickName".
                setResult(1, intent);
                finish();
            }
        }
    }
}
