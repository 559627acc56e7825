/*
 * Shows a full-screen preview of an image whose title, remote path and local Uri arrive as intent
 * extras. The lazily inflated binding is shared by onCreate, which sets it as the content view,
 * and initParam, which fills it in.
 */
package com.quavalor.vau.user.openAccoGuide.lv2

import android.net.Uri
import android.os.Bundle
import com.quavalor.vau.common.base.activity.BaseActivity
import com.quavalor.vau.user.databinding.ActivityOpenUploadPreviewBinding
import unnamed.ImageLoader
import unnamed.ifNull

class OpenUoloadPreviewActivity : BaseActivity() {

    val binding: ActivityOpenUploadPreviewBinding by lazy { ActivityOpenUploadPreviewBinding.inflate(layoutInflater) }


    override fun initParam() {
        super.initParam()
        val title = intent.extras?.getString("title","").ifNull()
        binding.mHeaderBar.setTitleText(title)

        val httpPath = intent.extras?.getString("path","").ifNull()
        // An empty or absent path skips the remote load.
        if (httpPath.length > 0) {
            ImageLoader.loadUrl(this, httpPath, binding.ivPreview)
        }

        // If both a path and a Uri are passed, two loads target the same ImageView.
        val localFilePath = intent.extras?.getParcelable<Uri>("uri")
        if (localFilePath != null) {
            ImageLoader.loadUri(this, localFilePath, binding.ivPreview)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
