/*
 * Returns the host activity's default ViewModel factory when called, so a fragment's lazily
 * created view model is built as an activity-level one would be. It is called on the first view
 * model read, and requireActivity throws if the fragment is not attached then.
 */
package cn.com.torrovo.profile.activity.twoFactorAuth.config;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import unnamed.Function0;
import unnamed.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ViewModelFactoryProvider(Fragment fragment) {
        // Arity 0 given to Lambda matches the no-argument invoke.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        return factory;
    }
}
