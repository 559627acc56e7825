/*
 * Shows one preview image, with a header title, taken from the launching intent's extras.
 * initParam sets the title and loads the image from a non-empty "path" string, then from a "uri"
 * extra if one is present. When both are given, the uri load is issued second into the same view.
 * The binding is inflated lazily on first access.
 */
package com.quavalor.vau.user.openAccoGuide.lv2

import android.net.Uri
import android.os.Bundle
import com.quavalor.vau.common.base.activity.BaseActivity
import com.quavalor.vau.user.databinding.ActivityOpenUploadPreviewBinding
import unnamed.ImageLoader2
import unnamed.stringOrDefault

class OpenUploadPreviewActivity : BaseActivity() {
    val binding: ActivityOpenUploadPreviewBinding by lazy {
        ActivityOpenUploadPreviewBinding.inflate(layoutInflater)
    }

    override fun initParam() {
        super.initParam()

        val title = intent.extras?.getString("title", "").stringOrDefault()
        binding.mHeaderBar.setTitleText(title)

        val path = intent.extras?.getString("path", "").stringOrDefault()
        if (path.isNotEmpty()) {
            ImageLoader2.loadPath(this, path, binding.ivPreview)
        }

        // A missing "uri" extra or missing extras give null, and then this load is skipped.
        val safeUri: Uri? = intent.extras?.getParcelable<Uri>("uri") ?: null
        if (safeUri != null) {
            ImageLoader2.loadUri(this, safeUri, binding.ivPreview)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
