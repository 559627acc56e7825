/*
 * Builds a fixed upload configuration for each EDD document code: accepted extensions, size and
 * duration limits, layout variant, file-count bounds, picker availability, hint, title and
 * requirement sections. forCode resolves the code through EddDocCode.from and passes it to one of
 * three private builders for documents, card photos and video. Each builder fixes every field
 * except the title, the optional title argument and the sections. The requirement lists are built
 * once in the companion with titled. When EddDocCode.from yields null, a generic document config
 * with no sections is returned.
 */
package com.quavalor.vau.user.src.edd.upload

import androidx.annotation.StringRes
import com.quavalor.vau.business.edd.bean.EddDocCode
import com.quavalor.vau.language.R
import unnamed.RequirementSection
import unnamed.UploadVariant

/** 各文件类型的格式、大小、数量、标题及说明区配置。 */
data class EddDocConfig(
    val allowedFormats: List<String>,
    val maxSizeBytes: Long,
    val maxDurationSec: Int?,
    val variant: UploadVariant,
    val minFiles: Int,
    val maxFiles: Int,
    val allowFilePicker: Boolean,
    val isVideo: Boolean,
    val listDisplay: Boolean,
    @StringRes val hintTextRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val titleArgRes: Int?,
    val requirementSections: List<RequirementSection>,
) {
    companion object {
        private val imageExtensions = listOf("jpg", "jpeg", "png", "heic", "heif")
        /**
         * documentExtensions reads imageExtensions while the companion initializes, so
         * imageExtensions must stay declared above it. Document uploads accept pdf plus the five
         * image extensions, while card photos accept only the image ones.
         */
        private val documentExtensions = listOf("pdf") + imageExtensions
        private val videoExtensions = listOf("mp4", "mov")

        /**
         * The when has no else branch, so it must cover every EddDocCode value and null. Adding a
         * constant to EddDocCode therefore stops compiling until a branch is added here.
         */
        fun forCode(code: String?): EddDocConfig = when (EddDocCode.from(code)) {
            // The generic fallback leaves titleArgRes at its null default and shows no requirement
            // sections.
            null -> createDocumentConfig(titleRes = R.string.upload_document, sections = emptyList())
            // Bank statement is the only coded case whose title takes no argument. Every other
            // coded case shares R.string.upload_x and differs in titleArgRes.
            EddDocCode.BANK_STATEMENT -> createDocumentConfig(
                titleRes = R.string.upload_bank_statement,
                sections = bankRequirements,
            )
            EddDocCode.CARD_STATEMENT -> createDocumentConfig(
                titleRes = R.string.upload_x,
                sections = cardStatementRequirements,
                titleArgRes = R.string.card_statement,
            )
            // Only the card photo uses the front/back builder, so it is the one case that needs
            // exactly two image files.
            EddDocCode.CARD_PHOTO -> createCardConfig(
                titleRes = R.string.upload_x,
                sections = cardRequirements,
                titleArgRes = R.string.card_photo_front_and_back,
            )
            EddDocCode.WALLET_SCREENSHOT -> createDocumentConfig(
                titleRes = R.string.upload_x,
                sections = walletScreenshotRequirements,
                titleArgRes = R.string.wallet_ownership_screenshot,
            )
            // Only the wallet recording uses the video builder, which brings the larger size limit
            // and the 60-second duration cap.
            EddDocCode.WALLET_RECORDING -> createVideoConfig(
                titleRes = R.string.upload_x,
                sections = walletRecordingRequirements,
                titleArgRes = R.string.wallet_ownership_screen_recording,
            )
        }

        /**
         * titleArgRes defaults to null here so the fallback and bank statement branches can omit
         * it. Every document config shows as a grid, accepts 1 to 5 files, enables the file picker
         * and sets listDisplay to true.
         */
        private fun createDocumentConfig(
            @StringRes titleRes: Int,
            sections: List<RequirementSection>,
            @StringRes titleArgRes: Int? = null,
        ) = EddDocConfig(
            allowedFormats = documentExtensions,
            maxSizeBytes = 10485760L,
            maxDurationSec = null,
            variant = UploadVariant.GRID,
            minFiles = 1,
            maxFiles = 5,
            allowFilePicker = true,
            isVideo = false,
            hintTextRes = R.string.pdf_or_up_to_10mb,
            titleRes = titleRes,
            titleArgRes = titleArgRes,
            requirementSections = sections,
            listDisplay = true,
        )

        /**
         * minFiles and maxFiles are both 2, so an upload can complete only with exactly two
         * images. The picker is off and listDisplay is false.
         */
        private fun createCardConfig(
            @StringRes titleRes: Int,
            sections: List<RequirementSection>,
            @StringRes titleArgRes: Int?,
        ) = EddDocConfig(
            allowedFormats = imageExtensions,
            maxSizeBytes = 10485760L,
            maxDurationSec = null,
            variant = UploadVariant.FRONT_BACK,
            minFiles = 2,
            maxFiles = 2,
            allowFilePicker = false,
            isVideo = false,
            hintTextRes = R.string.jpg_slash_jpeg_up_to_10mb,
            titleRes = titleRes,
            titleArgRes = titleArgRes,
            requirementSections = sections,
            listDisplay = false,
        )

        /**
         * The size limit, 104857600 bytes, is ten times the 10485760 used by the other builders.
         * maxDurationSec is set only here, and isVideo is true only here. The file picker stays
         * off.
         */
        private fun createVideoConfig(
            @StringRes titleRes: Int,
            sections: List<RequirementSection>,
            @StringRes titleArgRes: Int?,
        ) = EddDocConfig(
            allowedFormats = videoExtensions,
            maxSizeBytes = 104857600L,
            maxDurationSec = 60,
            variant = UploadVariant.GRID,
            minFiles = 1,
            maxFiles = 5,
            allowFilePicker = false,
            isVideo = true,
            hintTextRes = R.string.mp4_slash_mov_up_60_seconds,
            titleRes = titleRes,
            titleArgRes = titleArgRes,
            requirementSections = sections,
            listDisplay = true,
        )

        /**
         * These lists are declared after forCode, but companion initialization finishes before
         * forCode can be called, so the builders always receive populated lists. Every list has
         * two sections: the first is titled the_document_must_clearly_show and the second
         * the_document_must_as_follows.
         */
        private val bankRequirements: List<RequirementSection> = listOf(
            titled(
                R.string.the_document_must_clearly_show,
                R.string.bank_account_holder_name,
                R.string.bank_account_number_slash_iban,
                R.string.bank_name,
            ),
            titled(
                R.string.the_document_must_as_follows,
                R.string.clear_screenshot_slash_bank_statement,
                R.string.document_must_be_3_months,
                R.string.document_must_be_cropped_pages,
            ),
        )

        private val cardRequirements: List<RequirementSection> = listOf(
            titled(
                R.string.the_document_must_clearly_show,
                R.string.jpg_slash_jpeg_up_to_10mb,
                R.string.cardholder_name,
                R.string.first_6_and_be_hidden,
                R.string.expiry_date,
                R.string.card_issuer_bank_name,
            ),
            titled(
                R.string.the_document_must_as_follows,
                R.string.front_and_back_be_provided,
                R.string.all_4_edges_be_visible,
                R.string.clear_photo_required_be_readable,
                R.string.cvv_must_be_slash_masked,
            ),
        )

        private val cardStatementRequirements: List<RequirementSection> = listOf(
            titled(
                R.string.the_document_must_clearly_show,
                R.string.cardholder_name,
                R.string.card_number_first_digits_only,
                R.string.card_issuer_bank_name,
            ),
            titled(
                R.string.the_document_must_as_follows,
                R.string.clear_screenshot_slash_card_statement,
                R.string.document_must_be_cropped_pages,
            ),
        )

        private val walletScreenshotRequirements: List<RequirementSection> = listOf(
            titled(
                R.string.the_document_must_clearly_show,
                R.string.wallet_account_holder_registered_name,
                R.string.unique_account_identifier_wallet_id,
            ),
            titled(
                R.string.the_document_must_as_follows,
                R.string.clear_screenshot_slash_wallet_page,
            ),
        )

        private val walletRecordingRequirements: List<RequirementSection> = listOf(
            titled(
                R.string.the_document_must_clearly_show,
                R.string.wallet_account_holder_ownership_proof,
                R.string.wallet_account_number_wallet_address,
            ),
            titled(
                R.string.the_document_must_as_follows,
                R.string.video_recording_of_wallet_interface,
                R.string.the_video_must_same_session,
                R.string.full_continuous_or_cuts,
            ),
        )

        /**
         * The first argument becomes the section title and the varargs become its items in the
         * order given. For example, titled(A, B, C) yields RequirementSection(A, [B, C]).
         */
        private fun titled(@StringRes titleRes: Int, vararg items: Int): RequirementSection =
            RequirementSection(titleRes, items.toList())
    }
}
