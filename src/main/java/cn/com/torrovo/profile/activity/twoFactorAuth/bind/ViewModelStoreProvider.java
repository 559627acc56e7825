/*
 * Supplies the host activity's ViewModelStore, so a view model requested through this provider is
 * kept and shared at activity level rather than per fragment. It is invoked on the first read of
 * the lazy view model, and requireActivity throws if the fragment is detached at that moment.
 */
package cn.com.torrovo.profile.activity.twoFactorAuth.bind;

import androidx.fragment.app.Fragment;

import unnamed.Function0;
import unnamed.Lambda;
import androidx.lifecycle.ViewModelStore;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
        return viewModelStore;
    }
}
