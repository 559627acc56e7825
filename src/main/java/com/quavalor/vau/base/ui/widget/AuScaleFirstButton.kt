/*
 * Wraps an AuButton that fills a FrameLayout and decides how many lines the button may use by
 * first auto-sizing the same text in a hidden AppCompatTextView at the button's width. Auto-size
 * settings come from the XML attributes or from setAutoSizeTextTypeUniformWithConfiguration, and
 * are kept in pixels in fields that applyAutoSize reads. Text, line-limit and size changes,
 * attachment, becoming visible and width changes all lead to applyAutoSize, usually posted or
 * deferred until a layout gives the button a non-zero width. In the auto-size path the button gets
 * maxLineCount lines only if the hidden view had to shrink to the minimum size; otherwise it is
 * held to one line.
 */
package com.quavalor.vau.base.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.torrovo.ui.component.AuButton

class AuScaleFirstButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    
    /**
     * Public so callers can reach AuButton features this wrapper does not forward; it is created
     * from the same attrs and defStyleAttr as the container.
     */
    val auButton: AuButton
    /**
     * Hidden measuring view; it is GONE, never drawn, and only measured by hand inside
     * applyAutoSize.
     */
    private val measureView: AppCompatTextView

    /**
     * Line limit the button gets once the text is found to need the minimum size; it is read from
     * android:maxLines and defaults to 1.
     */
    private var maxLineCount: Int = 1
    /**
     * Last text set; applyAutoSize copies it into both the measuring view and the button, so it
     * must stay in step with the button's text.
     */
    private var currentText: CharSequence = ""
    
    /**
     * Gate for the auto-size branch of applyAutoSize; the three sizes below are in pixels and are
     * only filled while this is true.
     */
    private var autoSizeUniform: Boolean = false
    private var minTextSize: Float = 0f
    private var maxTextSize: Float = 0f
    private var stepGranularity: Float = 0f
    
    init {
        maxLineCount = 1
        auButton = AuButton(context, attrs, defStyleAttr)
        auButton.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        addView(auButton)
        auButton.visibility = android.view.View.VISIBLE
        
        measureView = AppCompatTextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            visibility = GONE
            includeFontPadding = false
        }
        // Index 0 puts the measuring view before the button in child order.
        addView(measureView, 0)
        
        // Indices 0 to 4 in the get calls below follow the order of this attribute array, so
        // adding or reordering entries means updating every index.
        context.obtainStyledAttributes(
            attrs,
            intArrayOf(
                android.R.attr.maxLines,
                android.R.attr.autoSizeTextType,
                android.R.attr.autoSizeMinTextSize,
                android.R.attr.autoSizeMaxTextSize,
                android.R.attr.autoSizeStepGranularity
            )
        ).apply {
            maxLineCount = getInt(0, 1)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val buttonAutoSizeTextType = getInt(1, 0)
                // Auto-size is on only when the attribute's integer equals
                // TypedValue.TYPE_REFERENCE; when the attribute is absent, the default 0 leaves it
                // off.
                autoSizeUniform = buttonAutoSizeTextType == android.util.TypedValue.TYPE_REFERENCE
                if (autoSizeUniform) {
                    // Defaults are 6, 16 and 1 dp; at density 3 they become 18, 48 and 3 px.
                    val density = this@AuScaleFirstButton.resources.displayMetrics.density
                    val defaultMinTextSize = 6f * density
                    val defaultMaxTextSize = 16f * density
                    val defaultStepGranularity = 1f * density

                    // -1 marks a missing attribute, so it fails the positive check below and the
                    // default is used.
                    val readMinTextSize = getDimension(2, -1f)
                    val readMaxTextSize = getDimension(3, -1f)
                    val readStepGranularity = getDimension(4, -1f)

                    minTextSize = if (readMinTextSize > 0f && readMinTextSize < 10000f) {
                        readMinTextSize
                    } else {
                        defaultMinTextSize
                    }
                    maxTextSize = if (readMaxTextSize > 0f && readMaxTextSize < 10000f) {
                        readMaxTextSize
                    } else {
                        defaultMaxTextSize
                    }
                    stepGranularity = if (readStepGranularity > 0f && readStepGranularity < 1000f) {
                        readStepGranularity
                    } else {
                        defaultStepGranularity
                    }

                    // If the minimum is not below the maximum, both ends fall back to the defaults
                    // while the granularity is kept; for example, min 40 px and max 30 px become 6
                    // dp and 16 dp.
                    if (minTextSize >= maxTextSize) {
                        minTextSize = defaultMinTextSize
                        maxTextSize = defaultMaxTextSize
                    }
                }
            } else {
                autoSizeUniform = false
            }
            recycle()
        }
        
        // Seeds currentText from the text AuButton took from the same attributes, so the first
        // auto-size pass works on the XML text.
        currentText = auButton.buttonText
        // In edit mode the line limit and text are also pushed to the button at once.
        if (isInEditMode) {
            auButton.setButtonMaxLines(maxLineCount)
            auButton.buttonText = currentText
        }
        
        // Posted so it runs after the view has been laid out; if the button is still zero wide,
        // applyAutoSize waits for its next layout.
        post {
            applyAutoSize()
        }
    }
    
    /**
     * Only stores the limit; the button receives it when the posted applyAutoSize runs, either
     * directly or after measuring.
     */
    fun setButtonMaxLines(maxLines: Int) {
        this.maxLineCount = maxLines
        post {
            applyAutoSize()
        }
    }
    
    val buttonMaxLines: Int
        get() = this.maxLineCount
    
    /**
     * Null becomes an empty string. The button shows the new text at once, but a new auto-size
     * pass runs only when this view is visible and attached; when detached, onAttachedToWindow
     * schedules one later.
     */
    fun setButtonText(text: CharSequence?) {
        currentText = text ?: ""
        auButton.buttonText = currentText
        if (visibility == android.view.View.VISIBLE && isAttachedToWindow) {
            if (width > 0) {
                post {
                    applyAutoSize()
                }
            } else {
                // Zero width means this container has not been laid out yet, so a one-shot
                // listener reruns applyAutoSize after its next layout.
                addOnLayoutChangeListener(object : android.view.View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: android.view.View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        removeOnLayoutChangeListener(this)
                        applyAutoSize()
                    }
                })
            }
        }
    }
    
    val buttonText: CharSequence
        get() = auButton.buttonText
    
    /**
     * Lays the text out in a hidden view at the button's width; the button may only use
     * its configured line count when the text already shrank to the minimum size.
     */
    private fun applyAutoSize() {
        // If any condition fails, including running below API 26 or after disableAutoSize, control
        // goes to the else branch, which only applies maxLineCount.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && 
            autoSizeUniform && 
            minTextSize > 0 && 
            maxTextSize > 0 && 
            minTextSize < maxTextSize) {
            
            val buttonWidth = auButton.width
            // One-shot listener on the inner button; it retries only if that layout produced a
            // width, and otherwise nothing retries from here.
            if (buttonWidth <= 0) {
                auButton.addOnLayoutChangeListener(object : android.view.View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: android.view.View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        v?.removeOnLayoutChangeListener(this)
                        if (auButton.width > 0) {
                            applyAutoSize()
                        }
                    }
                })
                return
            }
            
            measureView.text = currentText
            
            val layoutParams = measureView.layoutParams as LayoutParams
            // Measuring at the button's own width makes the hidden view wrap and shrink as the
            // button's text would.
            layoutParams.width = buttonWidth
            measureView.layoutParams = layoutParams
            
            measureView.maxLines = Integer.MAX_VALUE
            measureView.setSingleLine(false)
            
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // Pixel values are truncated to whole numbers for the platform call, which rejects
                // a maximum not above the minimum or a granularity below 1, hence the coercions;
                // for example, min 12.6 and max 12.9 become 12 and 13.
                val minTextSizePx = minTextSize.toInt().coerceAtLeast(1)
                val maxTextSizePx = maxTextSize.toInt().coerceAtLeast(minTextSizePx + 1)
                val stepGranularityPx = stepGranularity.toInt().coerceAtLeast(1)
                
                measureView.setAutoSizeTextTypeUniformWithConfiguration(
                    minTextSizePx,
                    maxTextSizePx,
                    stepGranularityPx,
                    android.util.TypedValue.COMPLEX_UNIT_PX
                )
            }
            
            // Exact width with unbounded height, so only the width limits the measuring view.
            val widthMeasureSpec = android.view.View.MeasureSpec.makeMeasureSpec(
                buttonWidth, 
                android.view.View.MeasureSpec.EXACTLY
            )
            val heightMeasureSpec = android.view.View.MeasureSpec.makeMeasureSpec(
                0, 
                android.view.View.MeasureSpec.UNSPECIFIED
            )
            measureView.measure(widthMeasureSpec, heightMeasureSpec)
            
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // The final text size is read just before the next draw; the listener removes
                // itself, so each applyAutoSize call decides once.
                measureView.viewTreeObserver.addOnPreDrawListener(object : android.view.ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        measureView.viewTreeObserver.removeOnPreDrawListener(this)
                        
                        val actualTextSize = measureView.textSize
                        // Half a pixel of tolerance: with minTextSize at 12 px the threshold is
                        // 12.5, so a final size of 12 px gives maxLineCount lines and 14 px keeps
                        // one line.
                        val minTextSizePx = minTextSize + 0.5f
                        val useMultiline = actualTextSize <= minTextSizePx
                        
                        auButton.setButtonMaxLines(if (useMultiline) maxLineCount else 1)
                        // The button itself is switched to uniform auto-size whenever this pass
                        // runs, whichever line count was chosen.
                        auButton.setAutoSizeTextType(android.widget.TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                        
                        auButton.buttonText = currentText
                        // Layout is requested because a changed line limit can change the button's
                        // height.
                        auButton.requestLayout()
                        auButton.invalidate()
                        
                        return true
                    }
                })
            } else {
                auButton.setButtonMaxLines(maxLineCount)
                auButton.buttonText = currentText
            }
        } else {
            // The button's auto-size type is left as it is here; only the line limit is applied.
            auButton.setButtonMaxLines(maxLineCount)
            return
        }
    }
    
    /**
     * Runs applyAutoSize when both this container and the button have a width, waits for a global
     * layout when only the container does, and does nothing when the container is zero wide.
     */
    private fun tryApplyAutoSize() {
        if (width > 0 && auButton.width > 0) {
            applyAutoSize()
        } else if (width > 0) {
            waitForGlobalLayout()
        }
    }
    
    private fun waitForGlobalLayout() {
        // Stays registered through layout passes until one gives the button a width; each call
        // adds another listener.
        val observer = object : android.view.ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (auButton.width > 0) {
                    auButton.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    applyAutoSize()
                }
            }
        }
        auButton.viewTreeObserver.addOnGlobalLayoutListener(observer)
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only when the view is visible at attach time does the next layout of this container
        // trigger one attempt.
        if (visibility == android.view.View.VISIBLE) {
            addOnLayoutChangeListener(object : android.view.View.OnLayoutChangeListener {
                override fun onLayoutChange(v: android.view.View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    removeOnLayoutChangeListener(this)
                    tryApplyAutoSize()
                }
            })
        }
    }
    
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only width changes matter; height-only changes are ignored. The call is posted so the
        // children finish laying out at the new width first.
        if (w != oldw && w > 0) {
            post {
                tryApplyAutoSize()
            }
        }
    }
    
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        auButton.isEnabled = enabled
    }
    
    /**
     * Clicks are wired to the inner button, which covers the whole container; this container keeps
     * no listener of its own.
     */
    override fun setOnClickListener(clickListener: android.view.View.OnClickListener?) {
        auButton.setOnClickListener(clickListener)
    }
    
    override fun onVisibilityChanged(changedView: android.view.View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only this view turning visible counts, not an ancestor, and the attempt waits for the
        // next layout of the container.
        if (changedView == this && visibility == android.view.View.VISIBLE) {
            addOnLayoutChangeListener(object : android.view.View.OnLayoutChangeListener {
                override fun onLayoutChange(v: android.view.View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    removeOnLayoutChangeListener(this)
                    tryApplyAutoSize()
                }
            })
        }
    }
    
    /**
     * Clearing the flag sends later applyAutoSize passes to the branch that only applies
     * maxLineCount; on API 26 and above the button's own auto-size is also turned off.
     */
    fun disableAutoSize() {
        autoSizeUniform = false
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            auButton.setAutoSizeTextType(android.widget.TextView.AUTO_SIZE_TEXT_TYPE_NONE)
        }
        auButton.setButtonMaxLines(maxLineCount)
    }
    
    /**
     * Arguments are in dp and are stored in pixels; for example, 12, 20 and 1 at density 2 give
     * 24, 40 and 2 px. Nothing is checked here, and applyAutoSize skips measuring when min is not
     * below max. Below API 26 the call is ignored.
     */
    fun setAutoSizeTextTypeUniformWithConfiguration(minTextSize: Float, maxTextSize: Float, stepGranularity: Float) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            autoSizeUniform = true
            val density = resources.displayMetrics.density
            this.minTextSize = minTextSize * density
            this.maxTextSize = maxTextSize * density
            this.stepGranularity = stepGranularity * density
            
            post {
                applyAutoSize()
            }
        }
    }
    
    /**
     * The setters from here down forward straight to the inner button and do not start an
     * auto-size pass.
     */
    fun setLeadingIcon(icon: Int, state: Boolean = true) {
        auButton.setLeadingIcon(icon, state)
    }
    
    fun setTrailingIcon(icon: Int) {
        auButton.setTrailingIcon(icon)
    }
    
    fun setButtonHierarchy(hierarchy: AuButton.AuButtonHierarchy) {
        auButton.setButtonHierarchy(hierarchy)
    }
    
    fun setButtonSize(size: AuButton.AuButtonSize) {
        auButton.setButtonSize(size)
    }
    
    fun setButtonVariant(variant: AuButton.AuButtonVariant) {
        auButton.setButtonVariant(variant)
    }
    
    fun setButtonFillColor(color: Int) {
        auButton.setButtonFillColor(color)
    }
    
    fun setButtonStrokeColor(color: Int) {
        auButton.setButtonStrokeColor(color)
    }
    
    fun setButtonTextColor(color: Int) {
        auButton.setButtonTextColor(color)
    }
    
    fun setDisableFillColor(color: Int) {
        auButton.setDisableFillColor(color)
    }
    
    fun setDisableTextColor(color: Int) {
        auButton.setDisableTextColor(color)
    }
}
