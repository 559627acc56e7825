package cn.com.torrovo.common.mvvm.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Documentation: BaseMvvmActivity: Abstract activity class designed for the MVVM pattern using ViewBinding and ViewModel in Android, extending from BaseMvvmBindingActivity.
 * ViewBinding: This base class utilizes ViewBinding for efficient view interactions.
 */
abstract class BaseMvvmActivity<VB : ViewBinding, VM : BaseViewModel> : BaseMvvmBindingActivity<VB>() {

    // ViewModel for the activity, built lazily upon first access.
    val viewModel: VM by lazy{ createViewModel() }

    /**
     * Overridden onCreate method of the Activity.
     * @param savedInstanceState Saved state from a previous instance, if available.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading viewModel here creates it during onCreate. The ViewModel outlives configuration
        // changes, so the new observer receives the last loading value, and a dialog that was
        // showing before rotation shows again.
        observeLoadingChange()
    }

    /**
     * Initializes and returns a ViewModel for this activity.
     * If the ViewModel does not exist, it creates a new one.
     */
    private fun createViewModel(): VM {
        // The ViewModel is scoped to this activity, so recreation returns the same instance. VM
        // needs a constructor the default factory can call.
        return ViewModelProvider(this).get(getViewModelClass(this))
    }

    /**
     * Obtains the class type of the ViewModel from the generic declaration of the given object's superclass.
     * A reflection technique is employed here.
     * @param obj The object whose generic superclass declares the ViewModel type.
     * @return The Class object of the ViewModel.
     */
    fun getViewModelClass(obj: Any): Class<VM>{
        // Index 1 is VM, the second type argument. This works only when the concrete activity's
        // direct superclass is BaseMvvmActivity with concrete types; otherwise a cast throws
        // ClassCastException.
        return (obj.javaClass.genericSuperclass as ParameterizedType)
            .actualTypeArguments[1] as Class<VM>
    }

    /**
     * Observes changes in the loading state of the ViewModel and updates the UI accordingly.
     */
    fun observeLoadingChange() {
        // Observing the loading state changes from the ViewModel's LiveData.
        viewModel.loadingChange.liveData.observe(this) { isShow->
            // Handling the display or hiding of the loading dialog based on the current state.
            handleLoadingChange(isShow)
        }
    }

    /**
     * Handles the change in loading state and updates the UI accordingly.
     * @param isShow Boolean indicating whether the loading process should be displayed (true) or hidden (false).
     */
    private fun handleLoadingChange(isShow: Boolean) {
        when (isShow) {
            true -> showLoadingDialog() // Show the loading dialog.
            false -> dismissLoadingDialog() // Hide the loading dialog.
        }
    }
}
