/*
 * Drives a face verification screen. It fetches a token through the presenter, prepares a face
 * verifier with it, starts detection, sends a successful detection to the presenter, and shows
 * each outcome on one shared result panel. Callbacks move the flow along: face status "1" requests
 * a token, a received token prepares the verifier, a successful SDK init starts detection, and a
 * successful detection result is sent to the presenter for checking. bizToken and sign are saved
 * in onTokenReceived and read later in onBiopsyResult. resultState, set by the result screens,
 * decides what the action button does. The activity registers with MessageBus in onCreate and
 * unregisters in onDestroy.
 */
package cn.com.torrovo.home.face;

import android.os.Bundle;
import android.view.View;

import cn.com.torrovo.R;
import cn.com.torrovo.common.base.activity.BaseFrameActivity;
import cn.com.torrovo.home.bean.TokenData;
import cn.com.torrovo.home.model.FaceRecognitionModel;
import cn.com.torrovo.home.presenter.FaceRecognitionPresenter;

import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountManager;
import unnamed.BaseLambda;
import unnamed.EventSubscriber;
import unnamed.FaceDetectCallback;
import unnamed.FacePrepareCallback;
import unnamed.FaceRecognitionBinding;
import unnamed.FaceRecognitionView;
import unnamed.FaceVerifier;
import unnamed.LazyRef;
import unnamed.LazyRefs;
import unnamed.LocaleUtils;
import unnamed.MessageBus;
import unnamed.MessageTagHandler;
import unnamed.ModelFileUtils;
import unnamed.ObjectChecks;
import unnamed.Producer;
import unnamed.ResultLayoutBinding;

public class FacePlusRecognitionActivity extends BaseFrameActivity<FaceRecognitionPresenter, FaceRecognitionModel> implements FaceRecognitionView, FacePrepareCallback, FaceDetectCallback {
    /**
     * Set in initViews. Both uses check it for null, so a callback arriving without a verifier
     * does nothing with it.
     */
    public FaceVerifier faceVerifier;
    // 0: the action button closes the page, 1 or 2: it requests a new token
    public Integer resultState;
    /**
     * modelPath is set in initViews, and sign and bizToken in onTokenReceived. All three start as
     * empty strings and never become null.
     */
    public String modelPath = "";
    public String sign = "";
    public String bizToken = "";
    /**
     * Built with LazyRefs.create from the producer below, so the layout is not inflated inside the
     * constructor itself.
     */
    public final LazyRef binding;

    public FacePlusRecognitionActivity() {
        final class BindingInitializer extends BaseLambda implements Producer {
            @Override
            public final FaceRecognitionBinding invoke() {
                return FaceRecognitionBinding.inflate(FacePlusRecognitionActivity.this.getLayoutInflater());
            }

            public BindingInitializer() {
                super(0);
            }
        }
        binding = LazyRefs.create(new BindingInitializer());
    }

    public final FaceRecognitionBinding getBinding() {
        return (FaceRecognitionBinding) this.binding.getValue();
    }

    /**
     * Wired to the close view. It finishes the page no matter what resultState holds.
     */
    public static final void onBackClick(FacePlusRecognitionActivity this$0, View view) {
        this$0.finish();
    }

    /**
     * Example: after showVerificationFailed sets resultState to 1, a tap asks the presenter for a
     * new biz token. While resultState is still null, or holds any value other than 0, 1 or 2, the
     * tap does nothing.
     */
    public static final void onRetryClick(FacePlusRecognitionActivity this$0, View view) {
        Integer num = this$0.resultState;
        if (num == null || num.intValue() != 0) {
            if (num == null || num.intValue() != 1) {
                if (num != null && num.intValue() == 2) {
                    ((FaceRecognitionPresenter) this$0.presenter).getBizToken();
                    return;
                }
                return;
            }
            ((FaceRecognitionPresenter) this$0.presenter).getBizToken();
            return;
        }
        this$0.finish();
    }

    /**
     * Visibility 0 is View.VISIBLE and 8 is View.GONE. The action button is hidden so it cannot be
     * tapped while a request runs, and resultState is left unchanged.
     */
    public final void showLoading() {
        ResultLayoutBinding resultLayout = getBinding().resultLayout;
        resultLayout.getRoot().setVisibility(0);
        resultLayout.closeView.setVisibility(0);
        resultLayout.resultIcon.setImageResource(R.drawable.uploading_icon);
        resultLayout.titleText.setText(getString(R.string.verifying));
        resultLayout.detailText.setText(getString(R.string.this_may_take_a_moment));
        resultLayout.actionButton.setVisibility(8);
    }

    /**
     * Sets resultState to 1 so the try-again button requests a fresh token instead of closing.
     */
    public final void showLivenessFailed() {
        this.resultState = 1;
        ResultLayoutBinding resultLayout = getBinding().resultLayout;
        resultLayout.getRoot().setVisibility(0);
        resultLayout.closeView.setVisibility(0);
        resultLayout.resultIcon.setImageResource(R.drawable.liveness_detection_failed);
        resultLayout.titleText.setText(getString(R.string.failed_liveness_detection));
        resultLayout.detailText.setText(getString(R.string.face_please_try_again));
        resultLayout.actionButton.setVisibility(0);
        resultLayout.actionButton.setText(getString(R.string.try_again));
    }

    /**
     * Shows the same panel content as showLoading. initViews calls it so the panel is already in
     * its verifying state before any callback arrives.
     */
    public final void showVerifying() {
        ResultLayoutBinding resultLayout = getBinding().resultLayout;
        resultLayout.getRoot().setVisibility(0);
        resultLayout.closeView.setVisibility(0);
        resultLayout.resultIcon.setImageResource(R.drawable.uploading_icon);
        resultLayout.titleText.setText(getString(R.string.verifying));
        resultLayout.detailText.setText(getString(R.string.this_may_take_a_moment));
        resultLayout.actionButton.setVisibility(8);
    }

    /**
     * resultState 0 makes the OK button close the page. The detail text is cleared so no text from
     * an earlier state remains.
     */
    public final void showUnderReview() {
        this.resultState = 0;
        ResultLayoutBinding resultLayout = getBinding().resultLayout;
        resultLayout.getRoot().setVisibility(0);
        resultLayout.closeView.setVisibility(0);
        resultLayout.resultIcon.setImageResource(R.drawable.uploading_icon);
        resultLayout.titleText.setText(getString(R.string.your_face_authentication_is_under_review));
        resultLayout.detailText.setText("");
        resultLayout.actionButton.setText(getString(R.string.ok));
        resultLayout.actionButton.setVisibility(0);
    }

    /**
     * Differs from showLivenessFailed only in its icon and texts; it also sets resultState to 1.
     */
    public final void showVerificationFailed() {
        this.resultState = 1;
        ResultLayoutBinding resultLayout = getBinding().resultLayout;
        resultLayout.getRoot().setVisibility(0);
        resultLayout.closeView.setVisibility(0);
        resultLayout.resultIcon.setImageResource(R.drawable.x_unsuccessful_small);
        resultLayout.titleText.setText(getString(R.string.facial_verification_failed));
        resultLayout.detailText.setText(getString(R.string.facial_verification_failed_detail));
        resultLayout.actionButton.setVisibility(0);
        resultLayout.actionButton.setText(getString(R.string.try_again));
    }

    public final void showSuccess() {
        this.resultState = 0;
        ResultLayoutBinding resultLayout = getBinding().resultLayout;
        resultLayout.getRoot().setVisibility(0);
        resultLayout.closeView.setVisibility(0);
        resultLayout.resultIcon.setImageResource(R.drawable.facial_authentication_success);
        resultLayout.titleText.setText(getString(R.string.facial_authentication_success));
        resultLayout.detailText.setText(getString(R.string.thank_you));
        resultLayout.actionButton.setText(getString(R.string.ok));
        resultLayout.actionButton.setVisibility(0);
    }

    @Override
    public void onBiopsyResult(String code, int i, String msg, String requestId) {
        // 1000 is the success code of the face SDK
        if (i == 1000) {
            showLoading();
            // String.valueOf turns a null requestId into the text "null" instead of throwing.
            String requestIdValue = String.valueOf(requestId);
            FaceRecognitionPresenter faceRecognitionPresenter = (FaceRecognitionPresenter) this.presenter;
            String purchasesId = AccountManager.getInstance().getUser().getId();
            // A null user id is sent as an empty string. bizToken and sign are the values saved by
            // onTokenReceived, so both are empty if no token has arrived yet.
            faceRecognitionPresenter.biopsy(purchasesId == null ? "" : purchasesId, this.bizToken, this.sign, requestIdValue);
            return;
        }
        // Any code other than 1000 shows the liveness failure panel, so the button then requests a
        // new token.
        showLivenessFailed();
    }

    @Override
    public void onBiopsyFailed(String msg) {
        showVerificationFailed();
    }

    @Override
    public void onCancel() {
        handleCancel();
    }

    @Override
    public void onFaceStatus(String status) {
        // Status "1" starts a token request and "2" shows the review panel. Any other value leaves
        // the screen unchanged.
        if (ObjectChecks.areEqual(status, "1")) {
            ((FaceRecognitionPresenter) this.presenter).getBizToken();
        } else if (ObjectChecks.areEqual(status, "2")) {
            showUnderReview();
        }
    }

    @Override
    public void onReviewResult(int i) {
        // Only 2 means the face is still under review. Every other value, whatever it is, shows
        // the success panel.
        if (i == 2) {
            showUnderReview();
        } else {
            showSuccess();
        }
    }

    @Override
    public void onSdkInit(String code, int i, String msg) {
        // hideLoading runs before the code check, so it happens on both success and failure.
        hideLoading();
        if (i == 1000) {
            FaceVerifier verifier = this.faceVerifier;
            if (verifier != null) {
                // The mode is set before detection starts. Both calls are skipped if faceVerifier
                // is null.
                verifier.setMode(0);
            }
            FaceVerifier verifier2 = this.faceVerifier;
            if (verifier2 != null) {
                verifier2.startDetect(this);
                return;
            }
            return;
        }
        // A failed SDK init shows the liveness failure panel, which sets resultState to 1 so the
        // button can retry with a new token.
        showLivenessFailed();
    }

    @Override
    public void onTokenReceived(TokenData tokenData) {
        String bizToken;
        String sign;
        String bizTokenValue = "";
        // A null tokenData or a null field falls back to an empty string, so sign and bizToken
        // never become null here.
        if (tokenData == null || (sign = tokenData.getSign()) == null) {
            sign = "";
        }
        this.sign = sign;
        if (tokenData != null && (bizToken = tokenData.getBizToken()) != null) {
            bizTokenValue = bizToken;
        }
        this.bizToken = bizTokenValue;
        // Example: a zh_CN locale gives "zh". zh_TW, or any locale not equal to Locale.CHINA,
        // gives "en".
        String language = ObjectChecks.areEqual(LocaleUtils.getLocale(this), Locale.CHINA) ? "zh" : "en";
        FaceVerifier verifier = this.faceVerifier;
        if (verifier != null) {
            // modelPath comes from initViews and is still empty if initViews has not run. The
            // activity passes itself as the callback.
            verifier.prepare(this, this.bizToken, language, "https://api-sgp.megvii.com", this.modelPath, this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(67108864);
        setContentView(getBinding().getRoot());
        // Paired with unregister in onDestroy. Dropping either call would leave events undelivered
        // or keep the activity registered after it is destroyed.
        MessageBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageBus.getDefault().unregister(this);
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public final void onMsgEvent(String tag) {
        MessageTagHandler.handle(tag);
    }

    @Override
    public void loadData() {
        super.loadData();
        ((FaceRecognitionPresenter) this.presenter).checkCompleteMatch();
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        FacePlusRecognitionActivity activity = this;
        // The lambdas capture the activity and call the static handlers, which take it as their
        // first argument.
        getBinding().resultLayout.closeView.setOnClickListener(view -> onBackClick(activity, view));
        getBinding().resultLayout.actionButton.setOnClickListener(view -> onRetryClick(activity, view));
    }

    @Override
    public void initViews() {
        super.initViews();
        // String.valueOf turns a null path into "null", so modelPath never becomes null.
        this.modelPath = String.valueOf(ModelFileUtils.getModelPath(this, "faceidmodel.bin", "model"));
        this.faceVerifier = FaceVerifier.getInstance();
        showVerifying();
    }
}
