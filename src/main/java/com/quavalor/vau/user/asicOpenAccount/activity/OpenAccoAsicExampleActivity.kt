/*
 * Shows a sample picture and up to three tip lines for the document type chosen for upload, with a
 * button that closes the screen. The companion start puts the type's name into the launching
 * intent, and uploadType turns that name back into an AsicUploadType on first access. initView
 * then picks the image, the tip texts and, for some types, the top tip, with one when branch per
 * type.
 */
package com.quavalor.vau.user.asicOpenAccount.activity

import android.content.Context
import android.content.Intent
import android.view.View

import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.user.R
import com.quavalor.vau.user.databinding.ActivityOpenAccoAsicExampleBinding

class OpenAccoAsicExampleActivity: BaseMvvmBindingActivity<ActivityOpenAccoAsicExampleBinding>() {
    companion object {
        /**
         * A null context does nothing, so no screen opens.
         */
        fun start(context: Context?, uploadType: AsicUploadType){
            context?.let{
                val intent = Intent(it, OpenAccoAsicExampleActivity::class.java).apply {
                    // The enum name is stored as a string under this key, and uploadType reads the
                    // same key, so both must change together.
                    this.putExtra("key_asic_open_fifth_upload_type", uploadType.name)
                }
                it.startActivity(intent)
            }
        }
    }

    /**
     * A missing extra is passed to fromName as an empty string; being lazy, the intent is read
     * once, at first use in initView.
     */
    private val uploadType by lazy {
        AsicUploadType.fromName(
            this.intent.getStringExtra(
                "key_asic_open_fifth_upload_type"
            )?: ""
        )
    }


    override fun initView() {
        // Each branch sets only the views it names, so any view a branch leaves alone keeps what
        // the layout gives it.
        when(uploadType){
            // For a passport, tip 1 gets the validity text with "3" filled into the string's
            // placeholder, and tips 2 and 3 ask for a full and clear picture.
            AsicUploadType.PASSPORT -> {
                mBinding.ivSamplePic.setImageResource(R.drawable.img_asic_sample_passport)
                mBinding.tvUploadTip1.apply {
                    setContentText(
                        getString(
                            com.quavalor.vau.language.R.string.at_least_x_months_validity,"3"
                        )
                    )
                }
                mBinding.tvUploadTip2.apply {
                    setContentText(
                        getString(
                            com.quavalor.vau.language.R.string.must_show_full_clearly
                        )
                    )
                }
                mBinding.tvUploadTip3.apply {
                    setContentText(
                        getString(
                            com.quavalor.vau.language.R.string.must_show_passport_clearly
                        )
                    )
                }
            }
            // Driver's licence and government photo ID share the tip 1 and tip 2 texts, and in
            // both, tip 3 ends up hidden.
            AsicUploadType.DRIVERS_LICENSE -> {
                mBinding.ivSamplePic.setImageResource(R.drawable.img_asic_sample_driver_license)
                mBinding.tvUploadTip1.apply {
                    setContentText(
                        getString(
                            com.quavalor.vau.language.R.string.id_must_be_date
                        )
                    )
                }
                mBinding.tvUploadTip2.apply {
                    setContentText(
                        getString(
                            com.quavalor.vau.language.R.string.must_show_full_number
                        )
                    )
                }
                mBinding.tvUploadTip3.apply {
                    this.visibility = View.GONE
                }
            }
            AsicUploadType.GOVERNMENT_PHOTO -> {
                mBinding.ivSamplePic.setImageResource(R.drawable.img_asic_sample_id)
                mBinding.tvUploadTip1.apply {
                    setContentText(
                        getString(
                            com.quavalor.vau.language.R.string.id_must_be_date
                        )
                    )
                }
                mBinding.tvUploadTip2.apply {
                    setContentText(
                        getString(
                            com.quavalor.vau.language.R.string.must_show_full_number
                        )
                    )
                }
                // The text is set before the line is hidden, so it shows only if the visibility
                // below is changed.
                mBinding.tvUploadTip3.apply {
                    setContentText(
                        getString(
                            com.quavalor.vau.language.R.string.military_id
                        )
                    )
                    this.visibility = View.GONE
                }
            }
            // Bank statement, utility bill and letter use the same top tip and the same three
            // tips, differing only in the sample image.
            AsicUploadType.BANK_STATEMENT -> {
                // Only these three branches set tvTopTip; for other types it shows whatever the
                // layout defines.
                mBinding.tvTopTip.apply {
                    this.text = getString(
                        com.quavalor.vau.language.R.string.please_take_photo_and_your_included
                    )
                }
                mBinding.ivSamplePic.setImageResource(R.drawable.img_asic_sample_bank_statement)
                mBinding.tvUploadTip1.apply {
                    setContentText(
                        getString(
                            com.quavalor.vau.language.R.string.colored_copies_only
                        )
                    )
                }
                // "3" fills the months placeholder of the string resource.
                mBinding.tvUploadTip2.apply {
                    setContentText(
                        getString(
                            com.quavalor.vau.language.R.string.issued_less_than_x_months, "3"
                        )
                    )
                }
                mBinding.tvUploadTip3.apply {
                    setContentText(
                        getString(
                            com.quavalor.vau.language.R.string.must_show_full_address
                        )
                    )
                }
            }
            AsicUploadType.UTILITY_BILL -> {
                mBinding.tvTopTip.apply {
                    this.text = getString(
                        com.quavalor.vau.language.R.string.please_take_photo_and_your_included
                    )
                }
                mBinding.ivSamplePic.setImageResource(R.drawable.img_asic_sample_utility_bills)
                mBinding.tvUploadTip1.apply {
                    setContentText(
                        getString(
                            com.quavalor.vau.language.R.string.colored_copies_only
                        )
                    )
                }
                mBinding.tvUploadTip2.apply {
                    setContentText(
                        getString(
                            com.quavalor.vau.language.R.string.issued_less_than_x_months, "3"
                        )
                    )
                }
                mBinding.tvUploadTip3.apply {
                    setContentText(
                        getString(
                            com.quavalor.vau.language.R.string.must_show_full_address
                        )
                    )
                }
            }
            AsicUploadType.LETTER -> {
                mBinding.tvTopTip.apply {
                    this.text = getString(
                        com.quavalor.vau.language.R.string.please_take_photo_and_your_included
                    )
                }
                mBinding.ivSamplePic.setImageResource(R.drawable.img_asic_sample_letter)
                mBinding.tvUploadTip1.apply {
                    setContentText(
                        getString(
                            com.quavalor.vau.language.R.string.colored_copies_only
                        )
                    )
                }
                mBinding.tvUploadTip2.apply {
                    setContentText(
                        getString(
                            com.quavalor.vau.language.R.string.issued_less_than_x_months, "3"
                        )
                    )
                }
                mBinding.tvUploadTip3.apply {
                    setContentText(
                        getString(
                            com.quavalor.vau.language.R.string.must_show_full_address
                        )
                    )
                }
            }
            // No sample image is set and all three tip lines are hidden.
            AsicUploadType.UNSPECIFIED ->{
                mBinding.tvUploadTip1.visibility = View.GONE
                mBinding.tvUploadTip2.visibility = View.GONE
                mBinding.tvUploadTip3.visibility = View.GONE
            }
        }
        // Next only closes this screen and passes no result back.
        mBinding.tvNext.setOnClickListener { finish() }
    }
}
