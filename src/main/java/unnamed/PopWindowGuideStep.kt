/*
 * Decides, as one step in a guide flow, whether to ask the UI to show the new-user guide dialog.
 * execute() checks, in order, for an open dialog, eligibility, completion, the repository's
 * pop-window data, its image list and the show count. Any failed check returns Continue so the
 * flow moves on. Only a zero show count yields WaitUserAction with the dialog request; otherwise
 * the images are saved. handle() reacts to the guide-dismiss event by marking the record
 * dismissed.
 */
package unnamed

/**
 * 新用户引导弹窗步骤处理类
 *
 * 该类负责处理新用户引导规则控制，包含以下功能：
 * 1. 判断新用户引导规则
 *
 */
class PopWindowGuideStep(
    private val guideRecord: NewUserGuideRecord,
    private val dialogMonitor: DialogMonitor,
    private val showCounter: GuideShowCounter,
    private val popWindowRepository: PopWindowRepository,
    private val guideIdProvider: GuideIdProvider
) : ActionHandler {

    /**
     *  PopWindow 规则节点
     */
    override val type: StepType = StepType.NewUserGuideStep //枚举值：用于在引导列表中标识“新用户引导步骤”

    override val defaultTypes: Set<StepTrigger> = setOf(StepTrigger.PopWindow) //默认携带 [PopWindow]

    /**
     * 处理外部事件[StepEvent]。
     *
     * @return 处理结果 [DragResult]
     */
    override suspend fun handle(context: StepContext, action: StepEvent): DragResult {
        //处理引导作废事件
        if (action == UserGuideState.NewUserGuideDismiss.instance) {
            guideRecord.markDismissed()
            return DragResult.Continue
        }
        // Any event other than the dismiss instance is answered with Cancel.
        return DragResult.Cancel
    }

    /**
     * 使用默认的执行策略
     */
    override fun getDefaultPolicy(context: StepContext): StepState {
        return super.getDefaultPolicy(context)
    }

    override suspend fun execute(context: StepContext): DragResult {
        //引导有弹窗展示，直接跳过
        if (dialogMonitor.isDialogShowing()) {
            return DragResult.Continue
        }
        //引导资格作废，直接跳过
        if (guideRecord.isEligible()) {
            //是否已经完成[该流程]
            if (guideRecord.isFinished()) return DragResult.Continue
        } else {
            return DragResult.Continue
        }
        val popWindowObj =
            popWindowRepository.getPopWindow(context.mode) ?: return DragResult.Continue
        val inAppData = popWindowObj.bottomGuidePopUp
        // A null pop-up or a null image list ends the step; the list is copied to a mutable list
        // before being handed on.
        val guideImgList =
            inAppData?.imgList?.toMutableList() ?: return DragResult.Continue
        if (guideImgList.isEmpty()) {
            return DragResult.Continue
        }

        //是否取消过/是否显示过[该流程]
        if (showCounter.showCount() == 0) {
            return DragResult.WaitUserAction(
                ShowNewUserGuideDialog(
                    id = guideIdProvider.resolve(context.mode, type),
                    mode = context.mode,
                    mainTabSelectedType = context.mainTabSelectedType,
                    dialogData = guideImgList
                )
            )
        }
        // When the guide has been shown before, the images are stored instead of displayed and the
        // flow continues.
        popWindowRepository.saveAll(guideImgList)
        return DragResult.Continue
    }
}
