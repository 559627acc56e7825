/*
 * A screen that collects a secret text and a six-character password, passes them to the shared
 * view model's bind, and reacts to the bind result. The view binding is inflated lazily on the
 * first getBinding call, and its root becomes the fragment's view. The view model comes from the
 * host activity's store, so every fragment of that activity that asks for TFAViewModel shares the
 * same LiveData. initData registers the result observer, and initListeners wires the inputs so
 * that updateSubmitButton re-checks the submit button after every edit.
 */
package cn.com.torrovo.profile.activity.twoFactorAuth.bind;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import cn.com.torrovo.R;
import cn.com.torrovo.common.base.BaseBean;
import cn.com.torrovo.common.view.PasswordView;

import com.blankj.utilcode.util.KeyboardUtils;

import unnamed.BaseFragment;
import unnamed.FragmentKt;
import unnamed.FragmentViewModelLazyKt;
import unnamed.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Lazy;
import unnamed.LazyKt;
import unnamed.Reflection;
import unnamed.StringsKt;
import unnamed.TFABindInputBinding;
import unnamed.TFAViewModel;
import unnamed.ToastUtil;
import kotlin.Unit;

public final class TFABindInputFragment extends BaseFragment {

    /**
     * Created on the first getBinding call rather than in the constructor, because inflation needs
     * getLayoutInflater, which a Fragment can only supply once it is attached.
     */
    public final Lazy binding$delegate;
    /**
     * Both providers call requireActivity, so the first getViewModel call must happen while the
     * fragment is attached or it throws.
     */
    public final Lazy viewModel$delegate;

    public TFABindInputFragment() {
        final Function0 bindingInit = new Function0() {
            @Override
            public TFABindInputBinding invoke() {
                return TFABindInputBinding.inflate(getLayoutInflater());
            }
        };

        this.binding$delegate = LazyKt.lazy(bindingInit);
        // view model scoped to the host activity
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.b(TFAViewModel.class),
                new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    }

    public final TFABindInputBinding getBinding() {
        return (TFABindInputBinding) this.binding$delegate.getValue();
    }

    public final TFAViewModel getViewModel() {
        return (TFAViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is cached in the lazy field, so a repeated onCreateView returns the same
        // root view, and the inflater and container arguments are not used.
        ConstraintLayout root = this.getBinding().getRoot();
        return root;
    }

    @Override
    public void initData() {
        super.initData();
        // Passes 2 to the activity-shared step LiveData; the unbind verify screen passes 3 to the
        // same object.
        this.getViewModel().getStepLiveData().n(2);
        LiveData data = this.getViewModel().getBindResult();
        // This fragment is the lifecycle owner, so callbacks stop once it is destroyed. Because
        // the LiveData lives in the activity-scoped view model, a value it already holds is
        // delivered again as soon as this observer becomes active.
        data.observe(this, new ObserverAdapter(new Function1() {
            @Override
            public Object invoke(Object o) {
                BaseBean bean = (BaseBean) o;
                if (bean != null) {
                    // Only result code V00000 navigates to the bind result screen. Any other
                    // non-null bean shows its msgInfo as a toast, and a null bean or a null
                    // msgInfo does nothing.
                    if (Intrinsics.areEqual(bean.getResultCode(), "V00000")) {
                        FragmentKt.findNavController(TFABindInputFragment.this).navigate(R.id.action_global_bind_TFAResultFragment);
                    } else {
                        String msgInfo = bean.getMsgInfo();
                        if (msgInfo != null) {
                            ToastUtil.show(msgInfo);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }));
    }

    @Override
    public void initListeners() {
        super.initListeners();

        this.getBinding().submitButton.setOnClickListener(view -> {
            String secret = getBinding().textInput.getText();
            String password = getBinding().passwordView.getPassword();
            // The click is checked again at submit time: a password shorter than 6 characters, or
            // a secret for which StringsKt.v returns true, sends nothing to the view model.
            if (password.length() < 6 || StringsKt.v(secret)) {
                return;
            }
            getViewModel().bind(password, secret);
            KeyboardUtils.d(requireActivity());
        });

        // Every text change re-evaluates the button, so clearing the secret disables it again.
        this.getBinding().textInput.setOnTextChangedListener(new Function1() {
            @Override
            public Object invoke(Object editable) {
                updateSubmitButton();
                return Unit.INSTANCE;
            }
        });

        // Input events and completion events both re-run updateSubmitButton, while state-change
        // events are ignored.
        this.getBinding().passwordView.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void onPasswordInput(String pwd) {
                updateSubmitButton();
            }

            @Override
            public void onPasswordStateChanged(String pwd, boolean flag) {
            }

            @Override
            public void onPasswordCompleted() {
                updateSubmitButton();
            }

        });
    }

    public final void updateSubmitButton() {
        // The button is enabled only for a non-empty secret and a password of exactly 6
        // characters. For example, secret "a" with password "12345" stays disabled, and with
        // "123456" becomes enabled.
        boolean isEnable = this.getBinding().textInput.getText().length() > 0 && this.getBinding().passwordView.getPassword().length() == 6;
        if (isEnable) {
            // The background and the enabled flag are set together in each branch, so the button's
            // look always matches whether it can be clicked.
            this.getBinding().submitButton.setBackgroundResource(R.drawable.draw_shape_c034854_ce35728_r10);
            this.getBinding().submitButton.setEnabled(true);
        } else {
            this.getBinding().submitButton.setBackgroundResource(R.drawable.draw_shape_c733d3d3d_c1fffffff_r10);
            this.getBinding().submitButton.setEnabled(false);
        }

    }

}
