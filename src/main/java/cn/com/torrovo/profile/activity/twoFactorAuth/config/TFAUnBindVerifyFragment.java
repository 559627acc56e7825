/*
 * A screen that asks for the password before two-factor unbinding. When the password view reports
 * completion, the entered password goes to the shared view model's verifyPassword. The unbind
 * result LiveData then decides between moving on to the result screen and showing a message. The
 * binding and the view model are created lazily. The view model is taken from the host activity's
 * store, so its LiveData is shared with the flow's other fragments.
 */
package cn.com.torrovo.profile.activity.twoFactorAuth.config;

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
import unnamed.TFAUnBindVerifyBinding;
import unnamed.TFAViewModel;
import unnamed.ToastUtil;
import kotlin.Unit;

public final class TFAUnBindVerifyFragment extends BaseFragment {

    /**
     * Both providers call requireActivity, so reading this before the fragment is attached throws.
     */
    public final Lazy viewModel$delegate;
    /**
     * The first read inflates through getLayoutInflater, which needs the fragment to be attached.
     */
    public final Lazy binding$delegate;

    public TFAUnBindVerifyFragment(){
        final Function0 bindingInit = new Function0() {
            @Override
            public TFAUnBindVerifyBinding invoke() {
                return TFAUnBindVerifyBinding.inflate(getLayoutInflater());
            }
        };

        this.binding$delegate = LazyKt.lazy(bindingInit);

        // view model scoped to the host activity
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.b(TFAViewModel.class),
                new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    }

    public final TFAUnBindVerifyBinding getBinding() {
        return (TFAUnBindVerifyBinding) this.binding$delegate.getValue();
    }

    public final TFAViewModel getViewModel() {
        return (TFAViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void initData() {
        super.initData();
        // Passes 3 to the activity-shared step LiveData; the bind input screen passes 2 to the
        // same object.
        this.getViewModel().getStepLiveData().n(3);
        LiveData data = this.getViewModel().getUnbindResult();
        // This fragment is the lifecycle owner, and since the LiveData lives in the
        // activity-scoped view model, a result it already holds is redelivered once this observer
        // becomes active.
        data.observe(this, new ObserverAdapter(new Function1() {
            @Override
            public Object invoke(Object o) {
                BaseBean bean = (BaseBean) o;
                if (bean != null) {
                    // Two result codes, V00000 and V50004, both lead to the unbind result screen
                    // and the KeyboardUtils.d call. Any other non-null bean shows its msgInfo as a
                    // toast when that message is present.
                    if (Intrinsics.areEqual(bean.getResultCode(), "V00000") || Intrinsics.areEqual(bean.getResultCode(), "V50004")) {
                        FragmentKt.findNavController(TFAUnBindVerifyFragment.this).navigate(R.id.action_global_unbind_TFAResultFragment);
                        KeyboardUtils.d(requireActivity());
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached binding means a repeated onCreateView hands back the same root view.
        ConstraintLayout root = this.getBinding().getRoot();
        return root;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Only completion triggers verification, and input and state-change events are ignored, so
        // this screen has no submit button to manage.
        this.getBinding().passwordView.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void onPasswordInput(String pwd) {
            }

            @Override
            public void onPasswordStateChanged(String pwd, boolean flag) {
            }

            @Override
            public void onPasswordCompleted() {
                // onPasswordCompleted carries no argument, so the password is read back from the
                // view at the moment it completes.
                getViewModel().verifyPassword(getBinding().passwordView.getPassword());
            }

        });
    }

}
