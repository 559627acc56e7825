/*
 * Lets the user pick a country from a list and one priority out of all, high, medium or low, then
 * returns both choices to the caller when they confirm. The view model's two LiveData fields hold
 * the current choice. They are seeded from the launch extras, changed by taps, and read when the
 * result is built. Priority taps only write the value, and its observer repaints all four buttons.
 * List taps write the country and move adapter.selectId, refreshing only the old and new rows.
 */
package cn.com.torrovo.signals.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.signals.viewModel.FiltersViewModel
import cn.com.torrovo.databinding.ActivityFiltersBinding
import unnamed.CountryAdapter
import unnamed.ThemeColorResolver
import unnamed.clickDebounce
import unnamed.itemClickDebounce
import unnamed.observeUiList
import unnamed.orDefault

class FiltersActivity : BaseMvvmActivity<ActivityFiltersBinding, FiltersViewModel>() {

    /**
     * Built on first use. The observer, the item click handler and initData all share this one
     * instance.
     */
    val adapter by lazy { CountryAdapter() }

    companion object {
        /**
         * The keys "areaCode" and "importance" must match those read in initSavedState and written
         * into the result. Either value may be null.
         */
        fun createIntent(
            context: Context,
            areaCode: String?,
            importance: String?
        ) = Intent(context, FiltersActivity::class.java).apply {
            putExtra("areaCode", areaCode)
            putExtra("importance", importance)
        }

    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        super.initSavedState(savedInstanceState)
        // A missing extra is replaced through orDefault("all"), so both selections start with a
        // value before initData reads the country.
        viewModel.selectedCountryLivedata.value =
            intent.getStringExtra("areaCode").orDefault("all")
        viewModel.selectedPriorityLivedata.value =
            intent.getStringExtra("importance").orDefault("all")
    }

    override fun initObservers() {
        super.initObservers()
        // Every change resets all four buttons and then highlights at most one. A value outside
        // the four strings leaves none highlighted.
        viewModel.selectedPriorityLivedata.observe(this) {
            resetPriorityColors()
            when (it) {
                "all" -> highlightView(binding.tvAll)
                "high" -> highlightView(binding.tvHigh)
                "medium" -> highlightView(binding.tvMedium)
                "low" -> highlightView(binding.tvLow)
            }
        }

        viewModel.uiListLiveData.observeUiList(this, adapter)
    }

    override fun initFinished() {
        super.initFinished()
        binding.tvAll.setOnClickListener {
            viewModel.selectedPriorityLivedata.value = "all"
        }

        binding.tvHigh.setOnClickListener {
            viewModel.selectedPriorityLivedata.value = "high"
        }
        binding.tvMedium.setOnClickListener {
            viewModel.selectedPriorityLivedata.value = "medium"
        }
        binding.tvLow.setOnClickListener {
            viewModel.selectedPriorityLivedata.value = "low"
        }

        // The result carries whatever the LiveData fields hold at tap time, which can be null for
        // the country.
        binding.tvConfirm.clickDebounce {
            val resultIntent = Intent().apply {
                putExtra("areaCode", viewModel.selectedCountryLivedata.value)
                putExtra("importance",  viewModel.selectedPriorityLivedata.value)
            }
            setResult(RESULT_OK, resultIntent)
            finish()
        }

        adapter.itemClickDebounce { ws, view, pos ->
            viewModel.selectedCountryLivedata.value = adapter.getItemOrNull(pos)?.areaCode
            // The old row must be found before selectId changes. For example, if the selected row
            // is 2 and row 5 is tapped, rows 2 and 5 are redrawn.
            val oldPos = adapter.data.indexOfFirst { it.areaCode == adapter.selectId }
            adapter.selectId = adapter.getItemOrNull(pos)?.areaCode // 更新选中 id
            if (oldPos != -1) adapter.notifyItemChanged(oldPos) // 刷新旧的
            adapter.notifyItemChanged(pos) // 刷新新的
        }
    }

    override fun initData() {
        // This relies on initSavedState having already seeded the country value.
        adapter.selectId = viewModel.selectedCountryLivedata.value
        binding.recyclerView.adapter = adapter
    }

    /**
     * Every button gets the same unselected text colour and background.
     */
    fun resetPriorityColors() {
        binding.tvAll.setTextColor(ThemeColorResolver.getColor(this, R.attr.color_c1e1e1e_cebffffff))
        binding.tvAll.setBackgroundResource(R.drawable.draw_shape_c1f1e1e1e_c1fffffff_r100)

        binding.tvHigh.setTextColor(ThemeColorResolver.getColor(this, R.attr.color_c1e1e1e_cebffffff))
        binding.tvHigh.setBackgroundResource(R.drawable.draw_shape_c1f1e1e1e_c1fffffff_r100)

        binding.tvMedium.setTextColor(ThemeColorResolver.getColor(this, R.attr.color_c1e1e1e_cebffffff))
        binding.tvMedium.setBackgroundResource(R.drawable.draw_shape_c1f1e1e1e_c1fffffff_r100)

        binding.tvLow.setTextColor(ThemeColorResolver.getColor(this, R.attr.color_c1e1e1e_cebffffff))
        binding.tvLow.setBackgroundResource(R.drawable.draw_shape_c1f1e1e1e_c1fffffff_r100)
    }

    /**
     * Swaps to the paired attribute and drawable, which marks the selected button.
     */
    fun highlightView(view: AppCompatTextView) {
        view.setTextColor(ThemeColorResolver.getColor(this, R.attr.color_cebffffff_c1e1e1e))
        view.setBackgroundResource(R.drawable.draw_shape_c1e1e1e_cebffffff_r100)
    }
}
