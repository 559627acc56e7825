package com.quavalor.vau.common.insetter

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import com.quavalor.vau.common.R
import unnamed.ApplyInsetsCallback
import unnamed.InsetsCalculator
import unnamed.ViewState
import unnamed.applyPrimaryInsets
import unnamed.applySecondaryInsets
import unnamed.consumeType

/**
 * Applies configured insets to one view. consumeMode 0 passes insets on, 1 consumes all, and 2
 * consumes type by type.
 */
class Insetter private constructor(
    // The calculators for the 'primary' and 'secondary' insets
    private val primaryCalculator: InsetsCalculator,
    private val secondaryCalculator: InsetsCalculator,
    // The callback. Only used if set
    private val applyCallback: ApplyInsetsCallback?,
    // The consumption configuration and which types are animated
    private val consumeMode: Int,
    private val animationTypes: Int,
    // Any views whose translation should be animated
    private val translatedViews: List<View>,
    // Whether we should apply any configured consumption to each side
    private val consumeSides: Boolean
) {
    // The types which are currently animating
    private var animatingTypes = 0

    // The last insets which were applied
    private var lastInsets: WindowInsetsCompat? = null

    //region Listeners
    /**
     * Our OnApplyWindowInsets listener which will apply either the default configuration, or
     * the configured callback.
     */
    private fun applyInsets(
        initialState: ViewState,
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Copied so the animation end handler can dispatch the latest insets again.
        lastInsets = WindowInsetsCompat(insets)

        val cb = applyCallback
        if (cb != null) {
            // If we have a callback, dispatch to it
            cb.onApplyInsets(view, insets, initialState)
            // With a callback, mode 0 passes the insets on unchanged. Any other mode returns
            // CONSUMED whatever the callback did.
            if (consumeMode != 0) {
                // Another class is 'handling' the consumption of insets, so lets return
                // with the CONSUMED constant
                return WindowInsetsCompat.CONSUMED
            }
        } else {
            // First apply the view offsets.
            applyOffsets(view, insets, initialState)

            // Values other than 1 and 2 fall through and return the insets unchanged.
            when (consumeMode) {
                // Consume each inset type through the builder
                2 -> return WindowInsetsCompat.Builder(insets)
                    .consumeType(
                        WindowInsetsCompat.Type.statusBars(),
                        insets,
                        buildInsets(),
                        consumeSides
                    )
                    .consumeType(
                        WindowInsetsCompat.Type.navigationBars(),
                        insets,
                        buildInsets(),
                        consumeSides
                    )
                    .consumeType(
                        WindowInsetsCompat.Type.ime(),
                        insets,
                        buildInsets(),
                        consumeSides
                    )
                    .consumeType(
                        WindowInsetsCompat.Type.systemGestures(),
                        insets,
                        buildInsets(),
                        consumeSides
                    )
                    .consumeType(
                        WindowInsetsCompat.Type.displayCutout(),
                        insets,
                        buildInsets(),
                        consumeSides
                    )
                    .build()
                1 -> {
                    // Consume all insets. Return the CONSUMED constant
                    return WindowInsetsCompat.CONSUMED
                }
            }
        }

        // Reached with a callback and mode 0, or with no callback and a mode other than 1 or 2.
        return insets
    }

    /**
     * Applies the primary and secondary offsets to the view
     */
    private fun applyOffsets(
        view: View,
        insets: WindowInsetsCompat,
        initialState: ViewState
    ) {
        // Apply primary offset
        view.applyPrimaryInsets(
            insets,
            primaryCalculator.calculate(animatingTypes),
            initialState.primaryState(),
            consumeSides
        )
        // Apply secondary offset
        view.applySecondaryInsets(
            insets,
            secondaryCalculator.calculate(animatingTypes),
            initialState.secondaryState(),
            consumeSides
        )
    }
    //endregion
    fun install(view: View) {
        // The first captured state is kept in a view tag, so a later install on the same view
        // reuses it rather than capturing again.
        val initialState = view.getTag(R.id.insetter_initial_state) as? ViewState ?: ViewState(view).also {
            view.setTag(R.id.insetter_initial_state, it)
        }
        // This replaces any listener set earlier on this view.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            applyInsets(initialState, v, insets)
        }

        // The animation callback is registered only when some types are configured to animate.
        if (animationTypes != 0
        ) {
            ViewCompat.setWindowInsetsAnimationCallback(
                view,
                object : WindowInsetsAnimationCompat.Callback(
                    WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE
                ) {
                    // Only types in animationTypes are recorded; applyOffsets passes
                    // animatingTypes to both calculators.
                    override fun c(animation: WindowInsetsAnimationCompat) {
                        // Add any of our insets types to the set of animating types
                        animatingTypes = animatingTypes or (animation.getTypeMask() and animationTypes)
                    }

                    // Runs per animation frame; views are moved by translation and the insets are
                    // returned untouched.
                    override fun onProgress(
                        insets: WindowInsetsCompat,
                        runningAnimations: List<WindowInsetsAnimationCompat>
                    ): WindowInsetsCompat {
                        // First we need to create a combined types which contains all of the running
                        // interpolated types
                        val combinedTypes = runningAnimations.fold(0) { combined, anim ->
                            // OR the running animation's types into the combined mask
                            combined or anim.getTypeMask()
                        }

                        // Now lets retrieve the intersection between our running types, and those we're animating
                        val animTypes = combinedTypes and animationTypes
                        // No overlap with animationTypes means no translation this frame.
                        if (animTypes == 0) {
                            // If we're not currently animating, return the insets unmodified
                            return insets
                        }

                        // Now we can calculate the current 'step' interpolated values
                        val currentSteps = Insets.e(
                            insets.getInsets(animTypes),
                            insets.getInsets(animTypes.inv() and buildInsets().typeMask())
                        )

                        // Calculate the translation of the views we're persisting from their last 'steps' offsets
                        val t = Insets.a(currentSteps, Insets.NONE)
                        // For example, a = 0 and c = 120 give dx = -120f; b = 40 and d = 0 give dy
                        // = 40f.
                        val dx = (t.a - t.c).toFloat()
                        val dy = (t.b - t.d).toFloat()

                        // Finally assign the translation
                        view.setTranslationX(dx)
                        // The view and every translated view get the same offset.
                        view.setTranslationY(dy)
                        translatedViews.forEach { v ->
                            v.setTranslationX(dx)
                            v.setTranslationY(dy)
                        }

                        // All done. Return the un-altered insets so that other listeners can receive
                        // them and apply the insets
                        return insets
                    }

                    // lastInsets is dispatched again only if this animation carried a tracked
                    // type. Translation resets to 0 in every case.
                    override fun b(animation: WindowInsetsAnimationCompat) {
                        // Remove any of our insets types from the set of animating types
                        if (animatingTypes and animation.getTypeMask() != 0) {
                            // This clears only this animation's bits. For example, 0b1010 with
                            // mask 0b1000 leaves 0b0010.
                            animatingTypes = animatingTypes and animation.getTypeMask().inv()
                            // Pass the last insets back to the view
                            lastInsets?.let { insets ->
                                ViewCompat.dispatchApplyWindowInsets(view, insets)
                            }
                        }
                        // Lastly reset the translated view back to 0
                        view.setTranslationX(0F)
                        view.setTranslationY(0F)
                        translatedViews.forEach { v ->
                            v.setTranslationX(0F)
                            v.setTranslationY(0F)
                        }
                    }
                })
        }

        // ViewCompat.o0 runs now if ViewCompat.T(view) holds, and again on every later attach.
        view.addOnAttachStateChangeListener(AttachStateListener())
        if (ViewCompat.isAttachedToWindow(view)) {
            ViewCompat.requestApplyInsets(view)
        }
    }

    /**
     * Utility function to build a [InsetsCalculator] instance by merging together the
     * primary and secondary calculators.
     */
    private fun buildInsets(): InsetsCalculator {
        // Recomputed on each call; it feeds both per-type consumption and the type mask in
        // onProgress.
        return primaryCalculator.merge(secondaryCalculator)
    }

    /**
     * Defaults are no callback, mode 0 (no consumption), no animated types and no translated
     * views.
     */
    class Builder {
        private var primary = InsetsCalculator()
        private var secondary = InsetsCalculator()
        private var callback: ApplyInsetsCallback? = null
        private var mode = 0
        private var animate = false
        private var animationTypes = 0
        private var translatedViews = ArrayList<View>()

        /**
         * Set an optional callback which should be used to apply insets to the view.
         *
         * When this is set, the offsets are not applied by [Insetter] itself. It is up to what
         * you perform in the callback.
         *
         * The [ApplyInsetsCallback.onApplyInsets] function will always be called for every
         * inset change for this [View.OnApplyWindowInsetsListener].
         */
        fun setCallback(callback: ApplyInsetsCallback): Builder {
            // When set, applyInsets skips applyOffsets and leaves the offsets to the callback.
            this.callback = callback
            return this
        }

        /**
         * Build a [Insetter] instance and attach it to the given [View]. The
         * view's state will be captured and used as the 'initial' state.
         */
        fun attachTo(view: View): Insetter = build()
            .apply { install(view) }

        /**
         * Builds an [Insetter] instance from the current configuration.
         */
        fun build(): Insetter = Insetter(
            primary,
            secondary,
            callback,
            mode,
            animationTypes,
            translatedViews,
            animate
        )
    }

    /**
     * Source-only marker with no runtime effect.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY,
        AnnotationTarget.LOCAL_VARIABLE, AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION
    )
    annotation class ConsumeOptions

    companion object {
        /**
         * Returns a new [Insetter.Builder] instance.
         */
        fun newBuilder(): Insetter.Builder = Insetter.Builder()
    }
}
