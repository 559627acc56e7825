/*
 * Shows one web page in a fragment. newInstance stores the URL in the arguments bundle, and
 * initView reads it back, themes the WebView background and binds the WebView to a client built
 * for the host activity and this fragment's html view model. It then loads the URL only when one
 * was given.
 */
package com.quavalor.vau.copytrading.biz.guide

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.web.html.NewHtmlViewModel
import com.quavalor.vau.common.R
import com.quavalor.vau.copytrading.biz.discover.CopyDiscoverViewModel
import com.quavalor.vau.copytrading.databinding.FragmentCopyHtmlBinding
import unnamed.ColorResolver
import unnamed.ServiceLocator
import unnamed.WebClientFactory
import unnamed.WebViewHelper

/**
 * html 页面展示 fragment
 */
class CopyGuideFragment : BaseMvvmFragment<FragmentCopyHtmlBinding, CopyDiscoverViewModel>() {

    /**
     * Fetched from the service locator when the fragment object is constructed, before any view
     * exists.
     */
    val webClientFactory = ServiceLocator.get(WebClientFactory::class.java)

    private val htmlViewModel by viewModels<NewHtmlViewModel>()

    /**
     * Lazy because requireActivity() only succeeds once the fragment is attached; its first use is
     * in initView.
     */
    private val webViewHelper: WebViewHelper by lazy { WebViewHelper(requireActivity()) }
    private var htmlUrl:String = ""

    companion object {
        /**
         * Passing the URL through arguments lets it survive when Android recreates the fragment
         * with its no-argument constructor.
         */
        fun newInstance(url: String): CopyGuideFragment {
            val fragment = CopyGuideFragment()
            val bundle = Bundle()
            bundle.putString("copy_html_url", url)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView() {
        arguments?.apply {
            // A missing key yields "", which leaves the page unloaded below.
            htmlUrl = getString("copy_html_url","")
        }
        binding.mWebView.setBackgroundColor(
            ColorResolver.getColorByThemeAttr(requireContext(),com.quavalor.vau.common.R.attr.mainLayoutBg)
        )
        // The client must be bound before loadUrl so the load goes through it.
        webViewHelper.bindWebView(binding.mWebView,webClientFactory.create(requireActivity() as AppCompatActivity, htmlViewModel))
        if(htmlUrl.isNotEmpty()){
            webViewHelper.loadUrl(htmlUrl, "")
        }
    }
}
