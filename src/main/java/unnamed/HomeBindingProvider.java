/*
 * Gives a caller the home screen's view binding and its HomepageViewModel from one object.
 */
package unnamed;

import com.quavalor.vau.trade.databinding.FragmentHomeBinding;
import com.quavalor.vau.trade.viewmodel.HomepageViewModel;

public interface HomeBindingProvider {
    FragmentHomeBinding getBinding();
    HomepageViewModel getHomepageViewModel();
}
