/*
 * Shows a skeleton placeholder from an inflated layout, and composes it only while visible is
 * true.
 */
package com.quavalor.vau.home.ui.common.compose.language.components

import android.view.LayoutInflater
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.quavalor.vau.home.databinding.LayoutLanguageSkeletonBinding

@Composable
fun LanguageSkeletonView(visible: Boolean, modifier: Modifier = Modifier) {
    // When visible becomes false, the AndroidView leaves composition and its view is dropped. When
    // visible becomes true again, the factory inflates a new binding.
    if (visible) {
        AndroidView(
            factory = { context ->
                val binding =
                    LayoutLanguageSkeletonBinding.inflate(LayoutInflater.from(context))
                binding.skeletonView
            },
            update = { view ->
                if (visible) view.showSkeleton() else view.hideSkeleton()
            },
            modifier = modifier
        )
    }
}
