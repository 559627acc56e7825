/*
 * A text node that hands measuring, drawing and updates to a SelectableStaticTextDelegate built
 * from its constructor arguments. The node registers that delegate through delegate(...), and
 * measure and draw forward to it. updateLayout pushes new text, style, layout and callback values
 * into the delegate in one applyChanges call, then stores the controller and invalidates layout.
 * isSelectionEnabled reports false.
 */
package unnamed

/**
 * 带文字选中功能的文本组建.
 */
class SelectableStaticText(
    text: StyledText,
    style: TextStyling,
    fontResolver: TypefaceProvider.Resolver,
    overflow: ((Any?) -> Unit)? = null,
    textAlign: Int = TextAlignment.Companion.defaultValue(),
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    placeholders: List<TextPlaceholder>? = null,
    onTextLayout: ((LayoutResult) -> Unit)? = null,
    selectionController: SelectionController? = null,
    color: ColorSource? = null,
    autoSize: TextSizing? = null,
    var onSelectionChanged: ((Selection?) -> Unit)? = null
) : DelegatingNode(), SelectionAware, LayoutAware, EventListener2 {
    /**
     * Declared before getter so the delegate receives the constructor's controller, because
     * property initializers run in declaration order.
     */
    var selectionController: SelectionController? = selectionController

    override val isSelectionEnabled: Boolean
        get() = false

    val getter: SelectableStaticTextDelegate =
        delegate(
            SelectableStaticTextDelegate(
                text,
                style,
                fontResolver,
                overflow,
                textAlign,
                softWrap,
                maxLines,
                minLines,
                placeholders,
                onTextLayout,
                this.selectionController,
                color,
                autoSize,
                this.onSelectionChanged
            )
        )

    init {
        // Construction never completes: the requirement is reported and an exception is thrown.
        Requirements.fail(
            "Do not use SelectionCapableStaticTextModifier unless selectionController != null"
        )
        throw UnreachableException()
    }

    override fun measure(scope: LayoutScope, input: LayoutInput, constraints: Long): ElementLayout {
        return getter.measureContent(scope, input, constraints)
    }

    // 这仅仅是父类扩充书写, 没有实际作用.
    override fun handleEvent(event: NodeEvent) {}

    fun updateLayout(
        text: StyledText,
        style: TextStyling,
        placeholders: List<TextPlaceholder>?,
        maxLines: Int,
        minLines: Int,
        softWrap: Boolean,
        fontResolver: TypefaceProvider.Resolver,
        textAlign: Int,
        overflow: ((Any?) -> Unit)?,
        onTextLayout: ((LayoutResult) -> Unit)?,
        selectionController: SelectionController?,
        color: ColorSource?,
        autoSize: TextSizing?
    ) {
        // All four update calls run first, left to right, and their results go to applyChanges
        // together. The callback update reuses the stored onSelectionChanged, since this method
        // takes no new one.
        getter.applyChanges(
            getter.updateDrawArgs(color, style),
            getter.updateText(text),
            getter.updateLayoutArgs(style, placeholders, maxLines, minLines, softWrap, fontResolver, textAlign, autoSize),
            getter.updateCallbacks(overflow, onTextLayout, selectionController, onSelectionChanged)
        )
        this.selectionController = selectionController
        // Requests a new layout for this node once the delegate and the controller field are both
        // updated.
        LayoutInvalidator.invalidate(this)
    }

    override fun draw(event: ServiceEvent) = getter.drawContent(event)
}
