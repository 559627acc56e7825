/*
 * Renders one step of a document upload flow. The fragment takes its document from the shared view
 * model, using a step index stored in its arguments, and builds one card per source request. Each
 * card shows either a front/back pair of slots or a list of files with an upper limit. Picking a
 * file adds a placeholder row keyed by a random upload id and hands an UploadTask to the view
 * model. Later uploadTasks emissions are matched back to rows by that id to update progress,
 * success or failure. The next button is enabled only when the view model reports the step
 * complete, and is refreshed after each upload emission and each removal.
 */
package com.quavalor.vau.user.src.edd.upload

import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.LeadingMarginSpan
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.filepreview.FilePreviewLauncher
import com.quavalor.vau.base.ui.filepreview.FilePreviewRequest
import com.quavalor.vau.base.ui.filepreview.FilePreviewSource
import com.quavalor.vau.business.edd.bean.EddFile
import com.quavalor.vau.business.edd.bean.EddRequiredDocument
import com.quavalor.vau.business.edd.bean.EddSrcRequest
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.user.R as UserR
import com.quavalor.vau.user.databinding.FragmentEddUploadStepBinding
import com.quavalor.vau.user.databinding.ItemEddCardSectionBinding
import com.quavalor.vau.user.databinding.ItemEddRequirementSectionBinding
import com.quavalor.vau.user.databinding.ViewEddUploadFrontbackBinding
import com.quavalor.vau.user.databinding.ViewEddUploadListBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.DocVariant
import unnamed.EddFileSelectionTarget
import unnamed.EddSlot
import unnamed.FileCache
import unnamed.FileOwnership
import unnamed.FilePickerIntents
import unnamed.FilePreviewType
import unnamed.FileSelectionController
import unnamed.FileSelectionResult
import unnamed.FileSourceDialog
import unnamed.FileSourceOption
import unnamed.ImageLoader2
import unnamed.ImageOptions
import unnamed.PickerMode
import unnamed.PreparedFile
import unnamed.PreviewFile
import unnamed.RowChange
import unnamed.SlotViews
import unnamed.ThemeColors
import unnamed.ToastHelper
import unnamed.TransferItem
import com.quavalor.logger.upload.UploadTask.LocalStatus as UploadStatus
import unnamed.UploadTask
import unnamed.setDebouncedClickListener
import java.util.Locale
import java.util.UUID

/**
 * EDD 文件上传步骤页。
 *
 * ## 数据流
 * - 从 [viewModel.steps][EddUploadViewModel] 按 "edd_step_index" 取属于本步的单证（document），
 *   document.srcRequestIdList 决定一块或多块"证件卡块"，每块渲染一张 section。
 * - 每张 card 由 [EddDocConfig] 决定样式：
 *     * [DocVariant.FRONT_BACK] → [ViewEddUploadFrontbackBinding] 正反面布局；
 *     * 其它变体 → [ViewEddUploadListBinding] 列表 + 拖放区。
 * - 添加动作分两条路径（在 [startUploadFor] 中）：
 *     * 单一候选 → 直接弹系统选取器；
 *     * 多候选 → 弹 [FileSourceDialog] 让用户选。
 * - 上传中的行以 TransferItem.title = UploadTask.uploadId 标识；已落库文件的 title 为 null。
 *
 * ## 已有文件回显
 * [RequestCardSection.syncFromUploads] 在 [RequestCardSection.bind] 时把
 * `viewModel.filesOf(...)` 中的已上传记录转成 [TransferItem] 挂到卡块，
 * 同时把 ViewModel 仍在跑的 uploadTasks 也恢复为占位 TransferItem。
 *
 * ## 底栏按钮
 * 文案走 string 资源（next_2 / submit_2 / previous_2）。
 *
 * ## 预览
 * [previewFile] 由 sampleUrlsByCode 异步给出；解析 URL 后由 [resolveSampleFile] 决定
 * `type / title`，再用 [FilePreviewLauncher] 启动远程预览。
 */
class EddUploadStepFragment : BaseMvvmBindingFragment<FragmentEddUploadStepBinding>() {

    /** 与宿主 Activity 共用的 ViewModel（activityViewModels）。 */
    private val viewModel: EddUploadViewModel by activityViewModels()

    /** 本页对应 [viewModel.steps] 的下标。 */
    private val stepIndex: Int by lazy { readStepIndex() }

    /** 按 [stepIndex] 取本页的单证；为 null 时 [initView] 不做任何渲染。 */
    private val document by lazy { findStepDocument() }

    /** 当前单证的上传规则（上限、样式、文案等）。 */
    private val uploadRules by lazy { createUploadRules() }

    /** 文件选择请求的发起与结果回调入口。 */
    private val fileSelectionLauncher = FileSelectionController.create(
        fragment = this,
        tag = "edd_file_selection",
        onResult = ::handleFileSelectionResult
    )

    /** 选取文件的临时缓存；用于释放。 */
    private val fileOpener by lazy { createFileOpener() }

    /** 已渲染的 request 卡块集合（按 srcRequestIdList 顺序）；用于 ViewModel.uploadTasks 回流时遍历分发。 */
    private val cardSections = mutableListOf<RequestCardSection>()

    /** "View Sample" 按钮对应的示例文件；为 null 时隐藏该按钮。 */
    private var previewFile: PreviewFile? = null

    companion object {
        /**
         * 创建第 [stepIndex] 个上传步骤页。
         *
         * `stepIndex` 决定本页对应 [EddUploadViewModel.steps] 的哪一条单证。
         */
        fun newInstance(stepIndex: Int) = EddUploadStepFragment().apply {
            // The key written here is the one readStepIndex reads back, so the page and the view
            // model agree on which step this is.
            arguments = bundleOf("edd_step_index" to stepIndex)
        }
    }

    /**
     * getInt returns 0 when the key is absent, and the Elvis covers a null arguments bundle, so a
     * fragment created without newInstance shows the first step.
     */
    private fun readStepIndex(): Int = arguments?.getInt("edd_step_index") ?: 0

    /**
     * getOrNull returns null for an index outside steps, which makes initView skip all rendering
     * instead of throwing.
     */
    private fun findStepDocument() = viewModel.steps.getOrNull(stepIndex)

    /**
     * When document is null, a null code is passed, and whatever EddDocConfig returns for it is
     * used as the rules.
     */
    private fun createUploadRules() = EddDocConfig.forCode(document?.code)

    /**
     * Built lazily because the cache needs a context, and requireContext would throw if it were
     * called while fields are initialised at construction.
     */
    private fun createFileOpener() = FileCache(requireContext())

    /** 页标题：由 [EddDocConfig.titleArgRes] 决定是否带格式参数。 */
    private fun getStepTitle(): String {
        // With a titleArgRes, that string is resolved first and substituted into the title format;
        // the same title is reused as the drop zone heading of list cards.
        val titleArg = uploadRules.titleArgRes
        return if (titleArg == null) {
            getString(uploadRules.titleRes)
        } else {
            getString(uploadRules.titleRes, getString(titleArg))
        }
    }

    /**
     * The result is truncated rather than rounded: 12dp at density 2.625 is 31.5 and becomes 31
     * pixels.
     */
    private fun dpToPx(dp: Float): Int =
        (dp * resources.displayMetrics.density).toInt()

    /**
     * 顶部提示：第一个非空 reasonExternal 由 AuAlert 直接展示。
     *
     * 没有任何 reason 时整块隐藏。
     */
    private fun bindBanner(document: EddRequiredDocument) {
        // Reasons are checked in request order. A null list, or one with only null or blank
        // reasons, yields an empty string, which hides the banner below.
        val text = document.srcRequestIdList
            ?.mapNotNull { it.reasonExternal }
            ?.firstOrNull { it.isNotBlank() }
            .orEmpty()
        binding.alertEddBanner.apply {
            isVisible = text.isNotBlank()
            setTitle(text)
            setLeadingIcon(
                ThemeColors.resolveColor(context, CommonR.attr.icon1Info)
            )
        }
    }

    /**
     * 底栏 next / prev 按钮：最后一步显示 submit，否则显示 next；首步隐藏 prev。
     */
    private fun bindNavButtons() {
        val isLastStep = stepIndex >= viewModel.steps.lastIndex
        binding.btnEddNext.setButtonText(
            getString(if (isLastStep) LanguageR.string.submit_2 else LanguageR.string.next_2)
        )
        binding.btnEddPrev.setButtonText(getString(LanguageR.string.previous_2))
        binding.btnEddPrev.isVisible = stepIndex > 0
    }

    /**
     * 渲染"要求"区：每个 section 一行，标题 + 项目符号列表。
     *
     * 首项上边距 8dp，其余 16dp。
     */
    private fun bindRequirements() {
        val sections = uploadRules.requirementSections
        // The heading hides when there are no sections, but the outer block can still be shown for
        // the sample button through refreshRequirementsVisibility.
        binding.tvEddReqTitle.isGone = sections.isEmpty()
        // Clearing first keeps repeated calls from stacking duplicate section views.
        binding.llEddReqSections.removeAllViews()
        sections.forEachIndexed { index, section ->
            val sectionBinding = ItemEddRequirementSectionBinding.inflate(
                layoutInflater,
                binding.llEddReqSections,
                false
            ).apply {
                // Three sections get top padding of 8dp, 16dp and 16dp, converted to pixels, so
                // the first sits closer to the heading.
                root.setPadding(0, dpToPx(if (index == 0) 8f else 16f), 0, 0)
                tvEddReqSectionTitle.text = section.title
                tvEddReqSectionList.text = buildBulletText(section.items)
            }
            binding.llEddReqSections.addView(sectionBinding.root)
        }
        // Called last so the block's visibility reflects both the sections just added and whatever
        // previewFile currently holds.
        refreshRequirementsVisibility()
    }

    /**
     * ViewModel → UI：sample URL 列表到位。
     *
     * 取本页对应 code 的第一个可识别 URL 作为 [previewFile]，再决定 "View Sample" 按钮是否可见。
     */
    private fun onSampleUrlsLoaded(map: Map<String, List<String>>) {
        // A null code misses the map and gives an empty list. URLs are tried in order, and the
        // first whose last path segment has an extension FilePreviewType recognises wins; a URL
        // without such an extension is skipped, and the search continues.
        val url = map[document?.code].orEmpty().firstNotNullOfOrNull { resolveSampleFile(it) }
        previewFile = url
        // When no URL qualifies, previewFile becomes null. That hides the button and, if there are
        // no requirement sections, the whole requirements block.
        binding.llEddViewSample.isVisible = url != null
        refreshRequirementsVisibility()
    }

    /**
     * "View Sample" 按钮点击：把 URL 包成 [FilePreviewSource.Remote] 发给 [FilePreviewLauncher]。
     *
     * 未加载示例或无 context 时忽略。
     */
    private fun onSampleClicked() {
        // previewFile is read at click time, so the most recently delivered sample URL is the one
        // that opens.
        val file = previewFile ?: return
        val ctx = context ?: return
        FilePreviewLauncher.launch(
            context = ctx,
            request = FilePreviewRequest(
                title = file.title,
                type = file.type,
                sources = listOf(FilePreviewSource.Remote(file.url))
            )
        )
    }

    /** 把多条 string 资源拼成 "• a\n• b\n• c"，并为前导 marker 加缩进。 */
    private fun buildBulletText(list: List<Int>): SpannedString {
        val builder = SpannableStringBuilder()
        val indent = dpToPx(12f)
        list.forEachIndexed { idx, res ->
            val start = builder.length
            // Each item's span runs from its bullet to the end of its newline.
            // LeadingMarginSpan.Standard(0, indent) leaves the first line flush and indents
            // wrapped lines by 12dp, so continuation text sits under the item text rather than
            // under the bullet.
            builder.append("•  ").append(getString(res))
            // No newline follows the last item, so the text ends without an empty line.
            if (idx < list.lastIndex) builder.append("\n")
            builder.setSpan(
                LeadingMarginSpan.Standard(0, indent),
                start,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return SpannedString(builder)
    }

    /** 初始化 cardSections：每个 srcRequest 一个 [RequestCardSection]，bind 完成写到容器内。 */
    private fun buildCards(document: EddRequiredDocument) {
        // Both the views and the section list are cleared, so a rebuild leaves no stale cards in
        // the list that receives upload emissions.
        binding.llCardSections.removeAllViews()
        cardSections.clear()
        // A null request list produces no cards. Each card adds its own root to the container at
        // the end of bind, so cards appear in request order.
        document.srcRequestIdList?.forEach { srcRequest ->
            cardSections += RequestCardSection(srcRequest).apply { bind() }
        }
    }

    /** 完成按钮在主页初始化后或上传状态变化都要更新（[EddUploadViewModel.isStepComplete]）。 */
    private fun refreshNextButtonState() {
        // Called from initView, from every uploadTasks emission and from each removal, because
        // completeness depends on the uploads and files the view model tracks.
        binding.btnEddNext.isEnabled = viewModel.isStepComplete(stepIndex)
    }

    /**
     * 统一收口"要求"区可见性：
     * - 没要求项 + 没示例按钮 → 整块隐藏；
     * - 任一可见条件成立 → 整块显示（items + 按钮共用容器）。
     */
    private fun refreshRequirementsVisibility() {
        // previewFile arrives asynchronously, so both bindRequirements and onSampleUrlsLoaded call
        // this to recompute visibility from both inputs.
        binding.llEddRequirements.isVisible =
            uploadRules.requirementSections.isNotEmpty() || previewFile != null
    }

    /**
     * 挂两个订阅：
     *
     * 1. [viewModel.uploadTasks]（STARTED 状态收集）：上传进度 / 完成时把结果派发到 cards。
     * 2. [viewModel.sampleUrlsByCode]（RESUMED 状态收集）：URL 到位时初始化 previewFile。
     */
    override fun onInitDataFinished() {
        super.onInitDataFinished()
        // Both collectors are bound to the view lifecycle. They stop below their state and restart
        // when the lifecycle reaches it again, so each restart delivers the latest value.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uploadTasks
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collectLatest { uploads ->
                    // 把最新的 uploads 列表广播给每张卡片，由卡片自己挑出归属自己的 task。
                    cardSections.forEach { it.applyUploads(uploads) }
                    refreshNextButtonState()
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected only while RESUMED, unlike uploads, which are collected from STARTED. The
            // value already present was applied in initView.
            viewModel.sampleUrlsByCode
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collectLatest { onSampleUrlsLoaded(it) }
        }
    }

    /**
     * 绑定底栏三个按钮的点击事件（防抖）：
     * - next ：先校验完成态，再走 [EddUploadViewModel.onStepNext]；
     * - prev：直接交给 ViewModel；
     * - sample：打开示例预览。
     */
    override fun onViewReady() {
        super.onViewReady()
        // 绑定底部按钮点击事件
        binding.btnEddNext.setDebouncedClickListener {
            // Completeness is checked again at click time, so a click on an incomplete step does
            // nothing even if the button is enabled.
            if (viewModel.isStepComplete(stepIndex)) viewModel.onStepNext(stepIndex)
        }
        binding.btnEddPrev.setDebouncedClickListener {
            viewModel.onStepPrev(stepIndex)
        }
        binding.llEddViewSample.setDebouncedClickListener {
            onSampleClicked()
        }
    }

    /** 初始化 UI：先把顶部标题 + banner + cards + 静态要求区 + 按钮 + 状态刷新全部铺完。 */
    override fun initView() {
        // Returning early leaves every view in its inflated default state when the index matches
        // no step.
        val doc = document ?: return
        binding.tvEddStepTitle.text = getStepTitle()
        bindBanner(doc)
        buildCards(doc)
        bindRequirements()
        // Applies sample URLs that are already loaded, so the sample button is correct before the
        // RESUMED collector delivers anything.
        onSampleUrlsLoaded(viewModel.sampleUrlsByCode.value)
        bindNavButtons()
        refreshNextButtonState()
    }

    // ============================================================
    // 文件选择回调（图库 / 相机）
    // ============================================================

    /** 统一处理 [FileSelectionResult]：成功入 cards；失败 / 拒绝用 toast 提示。 */
    private fun handleFileSelectionResult(result: FileSelectionResult) {
        // Cancelled is ignored silently; Rejected shows the same hint string used as the list drop
        // zone subtitle.
        when (result) {
            is FileSelectionResult.Success -> attachPickedFile(result.requestKey, result.file)
            FileSelectionResult.Cancelled -> Unit
            is FileSelectionResult.Rejected -> ToastHelper.show(getString(uploadRules.hintTextRes))
            is FileSelectionResult.Failed -> ToastHelper.show(getString(LanguageR.string.file_access_failed))
            is FileSelectionResult.PermissionDenied ->
                ToastHelper.show(getString(LanguageR.string.camera_permission_required))

            is FileSelectionResult.SourceUnavailable ->
                ToastHelper.show(getString(LanguageR.string.camera_is_unavailable))
        }
    }

    /**
     * 选取成功：把 requestKey 解码成 [EddFileSelectionTarget]，定位到目标卡块并入列。
     *
     * 卡块未找到 → 释放缓存文件。
     */
    private fun attachPickedFile(requestKey: String, file: PreparedFile) {
        // 通过 requestKey 重新还原"目标卡块 + 槽位"，然后委派给目标卡块处理。
        val target = EddFileSelectionTarget.parse(requestKey)
        // The key must name this step and this document's code. A key from another step or code,
        // an unparsable key, or a card that is no longer present all lead to showPickError, which
        // releases the cached copy instead of attaching it.
        val section =
            if (target?.stepIndex == stepIndex && target.code == document?.code) {
                cardSections.firstOrNull {
                    it.srcRequestId == target.srcRequestId && it.cardName == target.cardName
                }
            } else {
                null
            }
        if (target != null && section != null) {
            // The maximum count and slot occupancy are checked again inside addPickedFile.
            section.addPickedFile(file, target.slot)
        } else {
            showPickError(file)
        }
    }

    /**
     * 各类"该放大看"的入口统一通过该函数：解析出 [FilePreviewType]，
     * 把远程 URL 与本地 URI 都列入 sources。
     */
    private fun openPreview(item: TransferItem) {
        val ctx = context ?: return
        // localPath is treated as the extension here; addPickedFile stores the picked file's
        // uploadExtension in it. When localPath is null, the extension is taken after the last dot
        // of the file name, so "Scan.PDF" gives "pdf" and a name without a dot gives an empty
        // string.
        val ext = (item.localPath ?: item.fileName.orEmpty().substringAfterLast('.', ""))
            .lowercase(Locale.ROOT)
        // 远程地址：优先 eddFile.fileUrl，缺失时用 TransferItem.remoteUrl。
        val remoteUrl = item.eddFile?.fileUrl ?: item.remoteUrl
        // An extension FilePreviewType does not recognise ends the call without opening anything.
        val type = FilePreviewType.fromExtension(ext) ?: return
        // The remote source is listed before the local one. A blank URL is left out, and a row
        // with neither yields an empty sources list.
        val sources = buildList {
            remoteUrl?.takeIf { it.isNotBlank() }?.let { add(FilePreviewSource.Remote(it)) }
            item.uri?.let { add(FilePreviewSource.Local(it)) }
        }
        FilePreviewLauncher.launch(
            context = ctx,
            request = FilePreviewRequest(
                title = item.fileName.orEmpty(),
                type = type,
                sources = sources
            )
        )
    }

    /**
     * 选取的文件无法落入卡块时，释放其临时缓存。
     */
    private fun showPickError(file: PreparedFile) {
        // Only Owned files carry a cache key; for any other ownership, null is passed to release.
        fileOpener.release((file.ownership as? FileOwnership.Owned)?.key)
    }

    /** sample URL → [PreviewFile]：取最后一段路径为标题 + 推断 type。 */
    private fun resolveSampleFile(url: String): PreviewFile? {
        // A URL whose path ends in "guide.png" gives the segment "guide.png", the extension "png"
        // and the title "guide.png". A URL with no path segment returns null.
        val segment = Uri.parse(url).lastPathSegment.orEmpty()
        if (segment.isBlank()) return null
        val ext = segment.substringAfterLast('.', "").lowercase(Locale.ROOT)
        val type = FilePreviewType.fromExtension(ext) ?: return null
        return PreviewFile(type = type, url = url, title = segment)
    }

    /**
     * 触发"+"按钮进入"选择文件来源"流程。
     *
     * 候选源数量决定行为：
     * - 单一候选：直接发起对应选取器，省去一层弹窗；
     * - 多候选：弹 [FileSourceDialog] 让用户挑一个。
     *
     * 起选前封装 [EddFileSelectionTarget] 写进请求，给回流时定位卡块使用。
     */
    private fun startUploadFor(
        section: RequestCardSection,
        slot: EddSlot
    ) {
        // Everything needed to find this card again is captured before picking, and
        // attachPickedFile compares these same fields when the result arrives. A null code is
        // stored as an empty string.
        val target = EddFileSelectionTarget(
            stepIndex = stepIndex,
            code = document?.code.orEmpty(),
            srcRequestId = section.srcRequestId,
            cardName = section.cardName,
            slot = slot
        )
        val modes = FilePickerIntents.pickerModes(uploadRules)
        // With exactly one mode, no dialog is shown and that mode is launched, whatever it is.
        if (modes.size == 1) {
            launchPicker(target, modes.first())
            return
        }
        // PICK_VIDEO maps to null and is dropped from the dialog, so video is launched only when
        // it is the sole mode.
        val options = modes.mapNotNull { mode ->
            when (mode) {
                PickerMode.CAPTURE_IMAGE -> FileSourceOption(
                    mode = mode,
                    title = getString(LanguageR.string.take_photo)
                )

                PickerMode.PICK_IMAGE -> FileSourceOption(
                    mode = mode,
                    title = getString(LanguageR.string.photo_library)
                )

                PickerMode.PICK_DOCUMENT -> FileSourceOption(
                    mode = mode,
                    title = getString(LanguageR.string.files)
                )

                PickerMode.PICK_VIDEO -> null
            }
        }
        // The callback passes the chosen mode to the same launchPicker used on the single-mode
        // path.
        FileSourceDialog.show(
            activity = requireActivity(),
            title = null,
            options = options
        ) { selectedMode ->
            launchPicker(target, selectedMode)
        }
    }

    private fun launchPicker(target: EddFileSelectionTarget, mode: PickerMode) {
        // The request goes through the launcher created at construction, whose results come back
        // to handleFileSelectionResult.
        val request = FilePickerIntents.request(target, mode, uploadRules)
        fileSelectionLauncher.requestFile(request)
    }

    // ============================================================
    // 单张证件卡块：每个 srcRequest 一个 [RequestCardSection]
    // ============================================================

    /**
     * 一张"证件卡块"的渲染和交互。
     *
     * 生命周期：
     * 1. [bind] 按 isFrontBack 切换内层布局，并把 cardBinding 加到 [binding.llCardSections]。
     * 2. [syncFromUploads] 把已存在的 [UploadTask] + 已上传文件转成 TransferItem 挂渲染。
     * 3. 后续 uploadTasks 流到达时由 [applyUploads] 增量更新。
     */
    inner class RequestCardSection(private val srcRequest: EddSrcRequest) {
        /**
         * Inflated without attaching, so bind can fill it and add it to the container as its last
         * step.
         */
        private val cardBinding =
            ItemEddCardSectionBinding.inflate(layoutInflater, binding.llCardSections, false)


        /**
         * A null name or id becomes an empty string. These values are what upload tasks, stored
         * files and picker targets are matched against.
         */
        val cardName: String get() = srcRequest.cardName.orEmpty()
        val srcRequestId: String get() = srcRequest.srcRequestId.orEmpty()

        /**
         * Fixed for the card's lifetime; it decides which of the two row stores below is used.
         */
        private val isFrontBack = uploadRules.variant == DocVariant.FRONT_BACK

        private var listBinding: ViewEddUploadListBinding? = null
        private var frontbackBinding: ViewEddUploadFrontbackBinding? = null

        /**
         * In front/back mode these two fields hold the rows and files stays empty; in list mode
         * only files is used. A row whose title is an upload id tracks a live task, and a null
         * title marks a stored server file.
         */
        private var frontFile: TransferItem? = null
        private var backFile: TransferItem? = null
        /**
         * files is the source of truth. submitList receives a copy of the list made by toList, but
         * the rows are the same objects, so in-place edits by syncFileItem appear after
         * notifyItemChanged.
         */
        private val files = mutableListOf<TransferItem>()
        private val fileAdapter = EddUploadAdapter()

        /** 绑定卡块：标题 + 对应布局 + 已有内容回显，整块挂到容器。 */
        fun bind() {
            cardBinding.tvEddCardName.text = cardName
            if (isFrontBack) {
                bindFrontBack()
            } else {
                bindListView()
            }
            // Existing content is loaded before the first refresh, so the first draw already shows
            // stored files and running uploads.
            syncFromUploads()
            refreshLayout()
            // Added last, so the card enters the container already filled and in the order
            // buildCards creates cards.
            binding.llCardSections.addView(cardBinding.root)
        }

        /** 列表变体初始化：拖放区 + RecyclerView（行点击 / 删除 / 重试 / 预览）。 */
        private fun bindListView() {
            // Inflated straight into the card's host frame; only one of the two inner layouts is
            // ever inflated per card.
            val listBinding = ViewEddUploadListBinding.inflate(layoutInflater, cardBinding.flEddUploadHost, true)
            this.listBinding = listBinding

            listBinding.tvEddDropTitle.text = getStepTitle()
            listBinding.tvEddDropSubtitle.text = getString(uploadRules.hintTextRes)
            listBinding.rvEddList.layoutManager = LinearLayoutManager(requireContext())
            // With nested scrolling off, the list moves with the page scroll rather than scrolling
            // inside the card.
            listBinding.rvEddList.isNestedScrollingEnabled = false
            listBinding.rvEddList.adapter = fileAdapter

            listBinding.llEddDropZone.setDebouncedClickListener { requestAdd(EddSlot.LIST) }
            // The delete and retry handlers check the position against files, and the preview
            // handler uses getOrNull, because a position can go stale once rows are removed.
            fileAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    UserR.id.ivEddRowDelete -> removeFileAt(position)
                    UserR.id.tvEddRowRetry -> retryFileAt(position)
                    UserR.id.llEddRowFile -> files.getOrNull(position)?.let(::openPreview)
                }
            }
        }

        /** 正反面变体初始化：front / back 两个槽位的整格点击 + 关闭按钮。 */
        private fun bindFrontBack() {
            val frontbackBinding = ViewEddUploadFrontbackBinding.inflate(layoutInflater, cardBinding.flEddUploadHost, true)
            this.frontbackBinding = frontbackBinding

            frontbackBinding.flEddFront.setDebouncedClickListener {
                // A filled slot opens a preview and an empty one starts picking for that side, so
                // each cell serves for both adding and viewing.
                frontFile?.let(::openPreview) ?: requestAdd(EddSlot.FRONT)
            }
            frontbackBinding.flEddBack.setDebouncedClickListener {
                backFile?.let(::openPreview) ?: requestAdd(EddSlot.BACK)
            }
            frontbackBinding.flEddFrontClose.setDebouncedClickListener {
                removeSide(EddSlot.FRONT)
            }
            frontbackBinding.flEddBackClose.setDebouncedClickListener {
                removeSide(EddSlot.BACK)
            }
        }

        /**
         * ViewModel 推送新 [UploadTask] 列表时调用：
         * - 找出属于本卡片的 task；
         * - 按 uploadId 同步已有行或新建行；结构变化时整体刷新，否则按位置局部刷新。
         */
        fun applyUploads(uploads: List<UploadTask>) {
            val currentUploads = filterForThisCard(uploads)
            // Ids of this card's tasks in the current emission; any upload row whose id is missing
            // from this set has lost its task.
            val activeUploadIds = currentUploads.mapTo(mutableSetOf(), UploadTask::uploadId)
            // A row still carrying an upload id that is absent from this emission counts as a
            // structural change.
            var hasStructuralChange = hasRemovedUpload(activeUploadIds)

            if (isFrontBack) {
                // 对应任务已不存在的上传中槽位清空。
                if (frontFile?.title?.let { it !in activeUploadIds } == true) frontFile = null
                if (backFile?.title?.let { it !in activeUploadIds } == true) backFile = null

                for (task in currentUploads) {
                    when (task.slot) {
                        EddSlot.FRONT -> {
                            // 同 uploadId 的旧行：就地同步字段；
                            // 没找到时按 SLOT 新建（首次选中某侧）。
                            val current = frontFile
                            // A matching uploadId updates the same row object in place. A task
                            // with a different id replaces the slot, for example a new pick on
                            // that side.
                            if (current != null && current.title == task.uploadId) {
                                if (syncFileItem(current, task) != RowChange.NONE) hasStructuralChange = true
                            } else {
                                frontFile = toFileItem(task)
                                hasStructuralChange = true
                            }
                        }

                        EddSlot.BACK -> {
                            val current = backFile
                            if (current != null && current.title == task.uploadId) {
                                if (syncFileItem(current, task) != RowChange.NONE) hasStructuralChange = true
                            } else {
                                backFile = toFileItem(task)
                                hasStructuralChange = true
                            }
                        }

                        EddSlot.LIST -> Unit
                    }
                }
                // Front/back has no per-row notifications, so any structural or field change
                // redraws both slots, and an emission with no changes skips the redraw.
                if (hasStructuralChange) {
                    refreshFrontBack()
                }
            } else {
                val changedPositions = linkedSetOf<Int>()
                val changedPayloadPositions = linkedSetOf<Int>()
                for (task in currentUploads.filter { it.slot == EddSlot.LIST }) {
                    // Rows are matched by upload id first; stored-file rows have a null title and
                    // never match here.
                    val position = files.indexOfFirst { it.title == task.uploadId }
                    if (position >= 0) {
                        val changeType = syncFileItem(files[position], task)
                        // STATE rows get a full rebind, while PROGRESS rows only get a payload
                        // update.
                        if (changeType == RowChange.STATE) {
                            changedPositions += position
                        } else if (changeType == RowChange.PROGRESS) {
                            changedPayloadPositions += position
                        }
                        continue
                    }

                    // When no row has this upload id, a stored-file row with the same fileId is
                    // replaced so the file is not listed twice. For example, a stored row and a
                    // task whose eddFile share one fileId become a single task row at the stored
                    // row's position; otherwise the task is appended.
                    val existingPosition = task.eddFile?.fileId
                        ?.let { fileId ->
                            files.indexOfFirst { it.title == null && it.eddFile?.fileId == fileId }
                        }
                        ?: -1
                    if (existingPosition >= 0) {
                        files[existingPosition] = toFileItem(task)
                    } else {
                        files += toFileItem(task)
                    }
                    hasStructuralChange = true
                }

                if (hasStructuralChange) {
                    // After a structural change the whole list is resubmitted, which already
                    // covers the changed rows, so the targeted notifications are skipped.
                    refreshDropZone(); return
                }
                // Positions that get a full rebind are then removed from the payload set, so no
                // row is notified twice.
                changedPositions.forEach(fileAdapter::notifyItemChanged)
                (changedPayloadPositions - changedPositions).forEach {
                    fileAdapter.notifyItemChanged(it, EddUploadAdapter.PROGRESS_PAYLOAD)
                }
            }
        }

        // ===== 解析 / 同步 =====

        /** 仅保留 docCode + srcRequestId + cardName 都对得上的 task。 */
        private fun filterForThisCard(list: List<UploadTask>): List<UploadTask> =
            list.filter {
                // Compared against document?.code, so with a null document code only tasks whose
                // docCode is null match.
                it.docCode == document?.code && it.srcRequestId == srcRequestId && it.cardName == cardName
            }

        private fun hasRemovedUpload(activeUploadIds: Set<String?>): Boolean {
            if (isFrontBack) {
                // True when either slot holds an upload id missing from the active set; empty
                // slots and stored-file slots count as false.
                return frontFile?.title?.let { it !in activeUploadIds }
                        ?: false || backFile?.title?.let { it !in activeUploadIds }
                    ?: false
            }
            // Stored-file rows are ignored; any upload row without a matching task makes this
            // true.
            return files.any { item ->
                item.title != null && item.title !in activeUploadIds
            }
        }

        /** 优先使用 EddFile.fileName；为空时 fallback 到本地 task.fileName。 */
        private fun displayName(task: UploadTask): String? =
            task.eddFile?.fileName?.ifBlank { null } ?: task.fileName

        /**
         * 把 [UploadTask] 的最新字段回写到已存的 [TransferItem]，返回变更类型：
         * - eddFile / 失败标记有变 → STATE；
         * - 仅文件名、字节进度或时间戳变化 → PROGRESS；
         * - 全部相同 → NONE。
         */
        private fun syncFileItem(item: TransferItem, task: UploadTask): RowChange {
            // The name comes from eddFile when not blank, otherwise from task.fileName. Changes
            // are compared against the old values before the fields are overwritten. For example,
            // byteCount going from 100 to 200 with the same eddFile and status gives PROGRESS,
            // while a status turning FAILED gives STATE even if bytes also changed.
            val newFileName = displayName(task)
            // finished is true only for FAILED; success shows instead as eddFile becoming
            // non-null.
            val newFinished = task.status == UploadStatus.FAILED
            val stateChanged = item.eddFile != task.eddFile || item.finished != newFinished
            val progressChanged =
                item.fileName != newFileName || item.byteCount != task.byteCount || item.timestamp != task.timestamp
            item.fileName = newFileName
            item.eddFile = task.eddFile
            item.byteCount = task.byteCount
            item.timestamp = task.timestamp
            item.finished = newFinished
            return when {
                stateChanged -> RowChange.STATE
                progressChanged -> RowChange.PROGRESS
                else -> RowChange.NONE
            }
        }

        /**
         * The upload id becomes the row title, which applyUploads and the removal methods use to
         * reach the task again; remoteUrl is set only once the task has an eddFile.
         */
        private fun toFileItem(task: UploadTask) = TransferItem(
            title = task.uploadId,
            uri = task.uri,
            remoteUrl = task.eddFile?.fileUrl,
            mimeType = task.mimeType,
            hash = task.hash,
            localPath = task.localPath,
            fileName = displayName(task),
            eddFile = task.eddFile,
            byteCount = task.byteCount,
            timestamp = task.timestamp,
            finished = task.status == UploadStatus.FAILED
        )

        /**
         * 已存到服务端的 [EddFile] → 卡块行 [TransferItem]（title=null 表示无 uploadId）。
         */
        private fun fileToItem(file: EddFile) = TransferItem(
            title = null, uri = null, hash = null, localPath = null,
            fileName = file.fileName.orEmpty(), eddFile = file, remoteUrl = file.fileUrl,
            mimeType = file.fileFormat?.lowercase(Locale.ROOT)
        )

        /**
         * 进页面时把 ViewModel 当前的 uploadTasks（本卡片） + 已落库 eddFiles 都灌到本卡。
         *
         * `existingFileIds` 用于去重：本地正在上传的文件即使也存在于 filesOf 列表里，
         * 由 task 流负责渲染；filesOf 列表里的文件排除这部分。
         */
        fun syncFromUploads() {
            // Reads the current task list directly, so content is filled during bind regardless of
            // when the collector first delivers.
            val currentUploads = filterForThisCard(viewModel.uploadTasks.value)
            // FileIds of stored files that a task already carries; those files are rendered from
            // the task instead.
            val existingFileIds = currentUploads.mapNotNullTo(mutableSetOf()) { it.eddFile?.fileId }
            // A stored file with a null fileId is always kept, since it cannot be matched to a
            // task.
            val existingFiles = viewModel.filesOf(
                code = document?.code.orEmpty(), srcRequestId = srcRequestId, cardName = cardName
            ).filter { file -> file.fileId == null || file.fileId !in existingFileIds }

            if (isFrontBack) {
                for (task in currentUploads) {
                    when (task.slot) {
                        // If several tasks target the same side, the last one in the list wins.
                        EddSlot.FRONT -> frontFile = toFileItem(task)
                        EddSlot.BACK -> backFile = toFileItem(task)
                        EddSlot.LIST -> Unit
                    }
                }
                for (file in existingFiles) {
                    // FRONT 优先；FRONT 占着了再塞 BACK；都占满就丢（正反面 = 最多 2 张）。
                    if (frontFile == null) frontFile = fileToItem(file)
                    else if (backFile == null) backFile = fileToItem(file)
                }
            } else {
                // Stored files are listed before in-progress list uploads, so newer picks appear
                // below existing files.
                for (file in existingFiles) files += fileToItem(file)
                for (task in currentUploads.filter { it.slot == EddSlot.LIST }) files += toFileItem(
                    task
                )
            }
        }

        /** 按变体刷新布局为列表 / 正反面。 */
        private fun refreshLayout() {
            if (isFrontBack) refreshFrontBack() else refreshDropZone()
        }

        /**
         * 列表变体刷新：
         * 1. fileAdapter 整体 submitList；
         * 2. drop zone 在数量达 maxFiles 时隐藏。
         */
        private fun refreshDropZone() {
            fileAdapter.submitList(files.toList())
            // With maxFiles 3, three rows hide the drop zone, and removing one shows it again.
            listBinding?.llEddDropZone?.isVisible = files.size < uploadRules.maxFiles
        }

        private fun refreshFrontBack() {
            // Returns quietly in list mode, where no front/back binding exists.
            val fb = frontbackBinding ?: return
            bindSlot(
                frontFile,
                SlotViews(
                    fb.ivEddFrontImage,
                    fb.vEddFrontMask,
                    fb.llEddFrontStatus,
                    fb.pbEddFrontSpin,
                    fb.ivEddFrontError,
                    fb.tvEddFrontStatus,
                    fb.ivEddFrontPlus,
                    fb.flEddFrontClose
                )
            )
            bindSlot(
                backFile,
                SlotViews(
                    fb.ivEddBackImage,
                    fb.vEddBackMask,
                    fb.llEddBackStatus,
                    fb.pbEddBackSpin,
                    fb.ivEddBackError,
                    fb.tvEddBackStatus,
                    fb.ivEddBackPlus,
                    fb.flEddBackClose
                )
            )
        }

        /**
         * 单个正反面槽位的渲染。
         *
         * 视觉状态机（image / mask / status / plus / error / close）：
         * - item == null：只显示 plus +；
         * - 上传中（eddFile == null 且未失败）：image + 遮罩 + spinner + "上传中"；
         * - 已落服务端：image，不显示 status / mask；
         * - 失败：image + 遮罩 + 错误图标 + "失败"；
         * - 有文件时均显示关闭按钮。
         */
        private fun bindSlot(item: TransferItem?, views: SlotViews) {
            if (item == null) {
                views.image.isGone = true
                views.mask.isGone = true
                views.status.isGone = true
                views.plus.isVisible = true
                views.close.isGone = true
                return
            }

            // Pending means no eddFile and not failed; done means an eddFile and not failed. A row
            // that has an eddFile but finished true is shown as failed.
            val pending = item.eddFile == null && !item.finished
            val done = item.eddFile != null && !item.finished
            views.image.isVisible = true
            views.plus.isGone = true
            views.close.isVisible = true
            views.mask.isVisible = !done
            // The mask and status show for pending and failed rows; the spinner shows only while
            // pending and the error icon only on failure.
            views.status.isVisible = !done
            views.spinner.isVisible = pending
            views.error.isVisible = item.finished
            views.statusText.text = getString(
                if (item.finished) LanguageR.string.failed_2 else LanguageR.string.uploading
            )
            // The local uri is loaded when present, so a freshly picked image shows before its
            // upload completes; stored files fall back to remoteUrl.
            ImageLoader2.load(
                views.image,
                item.uri ?: item.remoteUrl,
                views.image,
                ImageOptions().placeholder(CommonR.drawable.shape_placeholder)
                    .error(CommonR.drawable.shape_placeholder)
            )
        }

        /** 用户点击 +：列表变体受 drop zone 限制，超上限静默忽略。 */
        private fun requestAdd(slot: EddSlot) {
            // Front/back skips this limit. A filled side opens a preview on click instead of
            // reaching this method, and addPickedFile checks occupancy again.
            if (!isFrontBack && files.size >= uploadRules.maxFiles) return
            startUploadFor(this, slot)
        }

        /**
         * 移除正反面槽位的一张图。
         *
         * - 正在上传中（uploadId!=null）→ 同时取消 ViewModel 任务 + 释放 cache；
         * - 已上传（eddFile!=null）→ 通知 ViewModel 删除。
         */
        private fun removeSide(slot: EddSlot) {
            val uploadFile = (if (slot == EddSlot.BACK) backFile else frontFile)
            // A slot with an upload id is a live task: the task is removed and the cached copy
            // released by hash, which addPickedFile set to the Owned cache key.
            val uploadId = uploadFile?.title
            if (uploadFile != null && uploadId != null) {
                viewModel.removeUpload(uploadId)
                fileOpener.release(uploadFile.hash)
            } else {
                // A stored file is deleted through removeFile using this card's code, request and
                // name; an empty slot does nothing here.
                uploadFile?.eddFile?.let { file ->
                    viewModel.removeFile(
                        code = document?.code.orEmpty(),
                        srcRequestId = srcRequestId,
                        cardName = cardName,
                        fileId = file.fileId
                    )
                }
            }
            // The slot is cleared locally right away, without waiting for the task flow to drop
            // it.
            if (slot == EddSlot.BACK) backFile = null else frontFile = null
            refreshFrontBack(); refreshNextButtonState()
        }

        /**
         * 移除列表里的某一行（按 RecyclerView position）。
         *
         * 与 [removeSide] 一致：取消 ViewModel 任务 + 释放 cache + 同步本地列表状态。
         */
        private fun removeFileAt(position: Int) {
            // Guards against adapter positions that no longer exist in files.
            if (position !in files.indices) return
            // The row leaves files before the view model is told, so the following redraw already
            // omits it.
            val uploadFile = files.removeAt(position)
            val uploadId = uploadFile.title
            if (uploadId != null) {
                viewModel.removeUpload(uploadId)
                fileOpener.release(uploadFile.hash)
            } else {
                uploadFile.eddFile?.let { file ->
                    viewModel.removeFile(
                        code = document?.code.orEmpty(),
                        srcRequestId = srcRequestId,
                        cardName = cardName,
                        fileId = file.fileId
                    )
                }
            }
            refreshDropZone(); refreshNextButtonState()
        }

        /**
         * 失败行点击刷新图标重传：
         *
         * 把 finished 重置为 false（让 UI 切回 spinner 模式），
         * 再交给 ViewModel 重试上传。
         */
        private fun retryFileAt(position: Int) {
            val item = files.getOrNull(position) ?: return
            // Stored-file rows have no upload id, so they cannot be retried.
            val uploadId = item.title ?: return
            item.finished = false
            // byteCount restarts at zero; the view model's next emission overwrites these fields
            // through syncFileItem.
            item.byteCount = 0L
            refreshDropZone()
            // Uses the application context's content resolver, as the upload in addPickedFile
            // does.
            viewModel.retryUpload(requireContext().applicationContext.contentResolver, uploadId)
        }

        /** 把选取结果 [PreparedFile] 落入本卡块。 */
        fun addPickedFile(file: PreparedFile, slot: EddSlot) {
            // LIST never counts as occupied; list mode is bounded by maxFiles instead.
            val slotOccupied = when (slot) {
                EddSlot.FRONT -> frontFile != null
                EddSlot.BACK -> backFile != null
                EddSlot.LIST -> false
            }
            // Checked again here because the list may have filled while the picker was open; a
            // rejected file has its cache released.
            if (!isFrontBack && files.size >= uploadRules.maxFiles) {
                showPickError(file)
                return
            }
            if (isFrontBack && slotOccupied) {
                showPickError(file)
                return
            }

            // requireContext throws if the fragment is detached; the upload below takes its
            // content resolver from this context's application context.
            val appContext = requireContext()

            // 1. 生成 uploadId（占位身份），把选中文件先挂进 section，UI 立即"占位上色"。
            val id = UUID.randomUUID().toString()
            // The cache key for Owned files, null otherwise; removeSide and removeFileAt release
            // the cache with it.
            val hash = (file.ownership as? FileOwnership.Owned)?.key
            // The title is the same random id later sent as the task's uploadId, so the view
            // model's emissions update this row in place instead of adding a second one.
            val transferItem = TransferItem(
                title = id,
                uri = file.uploadUri,
                remoteUrl = null,
                mimeType = file.uploadMimeType,
                hash = hash,
                localPath = file.uploadExtension,
                fileName = file.uploadName,
                eddFile = null,
                byteCount = 0L,
                timestamp = file.uploadSizeBytes
            )
            // The row is shown before the upload starts, so the uploading state appears
            // immediately.
            if (isFrontBack) {
                if (slot == EddSlot.BACK) backFile = transferItem else frontFile = transferItem
                refreshFrontBack()
            } else {
                files += transferItem
                refreshDropZone()
            }

            // 2. 触发 ViewModel 上传：后续进度由 ViewModel 的 uploadTasks 流回填。
            viewModel.uploadOne(
                contentResolver = appContext.applicationContext.contentResolver,
                task = UploadTask(
                    uploadId = id,
                    docCode = document?.code.orEmpty(),
                    srcRequestId = srcRequestId,
                    cardName = cardName,
                    slot = slot,
                    uri = file.uploadUri,
                    mimeType = file.uploadMimeType,
                    fileName = file.uploadName,
                    hash = hash,
                    localPath = file.uploadExtension,
                    timestamp = file.uploadSizeBytes
                )
            )
        }
    }
}
