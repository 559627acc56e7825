/*
 * Shows image strings from the launching intent in a horizontal RecyclerView that PagerSnapHelper
 * snaps one page at a time, with a "current/total" counter. initParam sets imageCount from the
 * lazily read list before initView builds the counter from it. A scroll listener keeps the counter
 * in step, and the back button or an item tap finishes the activity.
 */
package com.quavalor.vau.base.ui.photopreview

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.common.databinding.ActivityPhotoBinding
import unnamed.PhotoViewAdapter
import unnamed.ViewUtils

class PhotoActivity : BaseMvvmBindingActivity<ActivityPhotoBinding>() {

    //初始位置
    private val initialPosition by lazy {
        readInitialPosition(this)
    }


    //集合
    private val imageList: ArrayList<String> by lazy {
        readImageList(this)
    }

    /**
     * Last visible adapter position, refreshed on every scroll state change.
     */
    private var lastVisiblePosition = 0

    //adapter
    private val adapter by lazy {
        createAdapter(this)
    }

    /**
     * Divisor for the counter; it stays at least 1 so the modulo never divides by zero on an empty
     * list.
     */
    private var imageCount: Int = 1


    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        imageCount = if (imageList.isEmpty()) 1 else imageList.size
    }

    override fun initView() {
        ViewUtils.setDebouncedClickListener(mBinding.ivBack) { finish() }
        // The initial label uses initialPosition modulo the count without adding 1, e.g. position
        // 2 of 5 shows "2/5".
        mBinding.tvNum.text =
            (initialPosition % imageCount).toString() + "/" + imageCount.toString()
        val linearLayoutManager = WrapContentLinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.rvView.layoutManager = linearLayoutManager
        mBinding.rvView.adapter = adapter
        mBinding.rvView.smoothScrollToPosition(initialPosition)
        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(mBinding.rvView)
        mBinding.rvView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()
                // The shown index is one-based and wrapped by the count, e.g. last visible
                // position 4 with 5 images gives "5/5".
                mBinding.tvNum.text = (lastVisiblePosition % imageCount + 1).toString() +
                        "/" + imageCount.toString()
            }
        })
        ViewUtils.setDebouncedItemClickListener(
            adapter,
            onItemClick = { _, _, _ -> finish() }
        )
    }

    private fun createAdapter(activity: PhotoActivity): PhotoViewAdapter {
        return PhotoViewAdapter().apply {
            setData(activity.imageList)
        }
    }

    private fun readImageList(activity: PhotoActivity): ArrayList<String> {
        return activity.intent.getStringArrayListExtra("imageslist") ?: arrayListOf()
    }


    private fun readInitialPosition(activity: PhotoActivity): Int {
        // Falls back to 1 when the extra is absent.
        return activity.intent.getIntExtra("images_position", 1)
    }

}
