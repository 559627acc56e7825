/*
 * Shows the FAQ questions in a RecyclerView and expands a question's answer on tap. Loading starts
 * in initData. Events from the view model's eventFlow are collected while the screen is at least
 * STARTED, and they either fill the list or deliver a fetched answer. A tap reuses the view
 * model's answer cache when it can and otherwise requests the answer, whose reply is matched back
 * to a row by question text.
 */
package com.quavalor.vau.user.customerservice.help

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.bean.CSAnswerData
import com.quavalor.vau.business.bean.CSQuestsData
import com.quavalor.vau.business.bean.CSQuestsObj
import com.quavalor.vau.user.databinding.ActivityFaqsBinding
import kotlinx.coroutines.launch
import unnamed.DensityUtils
import unnamed.SpacingItemDecoration
import unnamed.logThrowable

class FAQsActivity : BaseMvvmActivity<ActivityFaqsBinding, FAQViewModel>() {

    private var adapter: CsQuestionAdapter? = null
    /**
     * This is the same instance given to the adapter in initView, and it is refilled in place,
     * never reassigned.
     */
    private var questions = ArrayList<CSQuestsObj>()

    override fun initData() {
        super.initData()
        mViewModel.getCSQuests()
    }

    override fun initListener() {
        super.initListener()
        mBinding.mSmartRefreshLayout.setEnableLoadMore(false)
        mBinding.mSmartRefreshLayout.setOnRefreshListener {
            // Pull-to-refresh only closes its indicator after 100 ms and requests no new data.
            mBinding.mSmartRefreshLayout.finishRefresh(100)
        }
        // The listener attaches only if initView has already created the adapter, because the call
        // is null-safe.
        adapter?.setItemClickListener(object : CsQuestionAdapter.OnItemClickListener {
            override fun onItemClick(index: Int) {
                val item = questions.getOrNull(index) ?: return
                val answer = mViewModel.answerMap[item.id]
                if (answer != null) {
                    updateAnswerAt(index, answer)  // 传递 index
                } else {
                    mViewModel.consultAnswer(item.id ?: "")
                }
            }
        })
        lifecycleScope.launch {
            mViewModel.eventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    if (event is DataEvent) {
                        // A payload of the wrong type becomes null through as? and is still passed
                        // on, because let is used without ?. here; both handlers accept null.
                        when (event.tag) {
                            FAQViewModel.EVENT_QUESTION_LIST -> {
                                mBinding.mSmartRefreshLayout.finishRefresh(100)
                                (event.data as? CSQuestsData).let { showQuestions(it) }
                            }
                            FAQViewModel.EVENT_ANSWER_ITEM -> {
                                (event.data as? CSAnswerData).let { showAnswer(it) }
                            }
                        }
                    }
                }
        }
    }

    @SuppressLint("WrongConstant")
    override fun initView() {
        adapter = CsQuestionAdapter(this, questions)
        mBinding.mRecyclerView.addItemDecoration(SpacingItemDecoration(DensityUtils.dpToPx(16)))
        mBinding.mRecyclerView.adapter = adapter
    }

    private fun showQuestions(data: CSQuestsData?) {
        try {
            val size = data?.obj?.size ?: 0
            // A null or empty list leaves the questions already shown unchanged.
            if (size > 0) {
                questions.clear()
                questions.addAll(data?.obj ?: arrayListOf())
                adapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.logThrowable()
        }
    }

    private fun updateAnswerAt(index: Int, answer: String) {
        questions.getOrNull(index)?.let { item ->
            item.answer = answer
            // Each call flips the expansion, so tapping a cached question opens it or closes it.
            item.expanded = !item.expanded
            adapter?.notifyItemChanged(index)
        }
    }

    private fun showAnswer(data: CSAnswerData?) {
        // Rows are matched by question text, and the first match wins. If nothing matches, index
        // is -1, getOrNull returns null and no row changes.
        val index = questions.indexOfFirst { it.quest == data?.obj?.quest }
        val answer = data?.obj?.answer ?: ""
        updateAnswerAt(index, answer)
    }
}
