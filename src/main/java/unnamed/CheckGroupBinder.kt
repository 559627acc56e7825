/*
 * Drives one clickable view's click behavior, background and text color from a group of inputs, or
 * from a plain enabled flag when there are none. setItems resets everything and hooks a callback
 * into each input; those callbacks record each input's verification in verifyStates and call
 * updateView, while refreshState rereads every input's verify value instead. The view is active
 * only when every input reports true, and only then does its click run the stored action. Because
 * setItems clears the view, action and flag, call it before setView, withEnabled and setAction.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.quavalor.vau.common.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CheckGroupBinder {

    private var items: MutableList<VerifiableInput> = mutableListOf()
    private var view: View? = null
    /**
     * One slot per item, null until that item reports; null slots count as unverified, so [true,
     * null, true] leaves the view inactive.
     */
    private var verifyStates: Array<Boolean?>? = null
    private var enabled = false

    private var onClickAction: (() -> Unit)? = null

    fun setView(target: View) = apply { view = target }

    fun setItems(vararg inputs: VerifiableInput): CheckGroupBinder {
        reset()
        items.clear()
        items.addAll(inputs)
        return registerCallbacks()
    }

    /**
     * Unlike setEnabled, this only stores the flag and does not redraw, which suits builder chains
     * that end with setAction.
     */
    fun withEnabled(value: Boolean)= apply {
        enabled = value
    }
    fun setEnabled(value: Boolean) {
        enabled = value
        refreshState()
    }

    fun setAction(action: (() -> Unit)?) {
        onClickAction = action
        refreshState()
    }

    private fun registerCallbacks(): CheckGroupBinder {
        if (items.size > 0) {
            verifyStates = arrayOfNulls(items.size)
            items.forEachIndexed { index, item ->
                item.setCallbacks(
                    object : InputCallback {
                        override fun onChanged(verified: Boolean) {
                            // Skips repeated reports of the same value, so the listener and colors
                            // are reapplied only on a real change.
                            if (verifyStates == null || verifyStates?.get(index) != verified) {
                                verifyStates?.set(index, verified)
                                updateView()
                            }
                        }
                    }
                )
            }
        }
        return this
    }

    private fun updateView() {
        val states = verifyStates ?: return
        val allVerified = states.all { it == true }
        // allVerified is captured when the listener is set, so each state change installs a new
        // listener; the click is tracked even when the action does not run.
        view?.setOnClickListener {
            if (allVerified) onClickAction?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        view?.setBackgroundResource(if (allVerified) R.drawable.draw_shape_c1e1e1e_cebffffff_r100 else R.drawable.draw_shape_c0a1e1e1e_c0affffff_r100)
        (view as? TextView)?.setTextColor(
            if (allVerified) ColorResolver.resolve((view as TextView).context, R.attr.color_cebffffff_c1e1e1e)
            else ColorResolver.resolve((view as TextView).context, R.attr.color_c731e1e1e_c61ffffff))

    }

    /**
     * 刷新状态
     */
    private fun refreshState() {
        // With no items the enabled flag alone decides, and its disabled background differs from
        // the one updateView uses.
        if (items.size <= 0 || verifyStates?.isNotEmpty() != true) {
            view?.setOnClickListener {
                if (enabled) onClickAction?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            view?.setBackgroundResource(if (enabled) R.drawable.draw_shape_c1e1e1e_cebffffff_r100 else R.drawable.draw_shape_c1f1e1e1e_c1fffffff_r100)
            (view as? TextView)?.setTextColor(
                if (enabled) ColorResolver.resolve((view as TextView).context, R.attr.color_cebffffff_c1e1e1e)
                else ColorResolver.resolve((view as TextView).context, R.attr.color_c731e1e1e_c61ffffff))

        } else {
            // Pulls each input's current verify value so the states are current even for inputs
            // that have not called back yet.
            items.forEachIndexed  { i, checkBoxItem -> this.verifyStates?.set(i, checkBoxItem.verify) }
            updateView()
        }

    }

    /**
     * Detaches callbacks from the old inputs first so they stop writing into the new states array.
     */
    private fun reset() {
        items.forEach { it.setCallbacks(null) }
        items.clear()
        view = null
        verifyStates = null
        enabled = false
        onClickAction = null
    }

}
