package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import com.quavalor.vau.common.databinding.DialogLoadingNetLottieBinding

/**
 * The full-screen loading indicator shown while a request runs (dialog_loading_net_lottie). It is
 * not cancelable unless setCancelEnabled(true) is called.
 */
class LoadingDialog2(context: Context) : AppCompatDialog(context) {

    private val binding = DialogLoadingNetLottieBinding.inflate(layoutInflater)

    init {
        setCancelEnabled(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setDimAmount(0f)
    }

    /**
     * Back and a touch outside close the dialog only when enabled.
     */
    fun setCancelEnabled(enabled: Boolean) {
        setCancelable(enabled)
        setCanceledOnTouchOutside(enabled)
    }

    /**
     * Runs [action] when the user cancels the dialog.
     */
    fun setOnCancelAction(action: () -> Unit) {
        setOnCancelListener { action() }
    }
}
