/*
 * Shows a fixed list of build-information key/value pairs in a vertical RecyclerView. initData
 * fills the activity's items list with literal pairs, and initView gives that same ArrayList to
 * ConfigAdapter. The adapter reads the list by position each time a row is bound, so rows show
 * whatever the list holds at bind time. Each row renders the key with a trailing colon beside its
 * value.
 */
package cn.com.torrovo.buildconfig

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.databinding.AuActivityBuildConfigInfoBinding
import cn.com.torrovo.databinding.AuItemBuildConfigInfoBinding
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.core.mvvm.BaseViewModel

class BuildConfigInfoActivity : BaseMvvmActivity<AuActivityBuildConfigInfoBinding, BaseViewModel>() {

    /**
     * Passed by reference to ConfigAdapter, which keeps no copy, so the adapter reads exactly what
     * is stored here.
     */
    private val items = ArrayList<ConfigItem>()

    override fun initView() {
        val rv = mBinding.recyclerView
        rv.layoutManager = LinearLayoutManager(this@BuildConfigInfoActivity)
        rv.adapter = ConfigAdapter(items)
    }

    override fun initListener() {
    }

    override fun initData() {
        // Clearing first stops a repeated initData call from doubling the ten entries.
        items.clear()
        items.add(ConfigItem("Build ID","60b0684c-1fc5-4521-a913-7ba186d94b39"))
        items.add(ConfigItem("Build Note", "这是一个 notedemo "))
        items.add(ConfigItem("Branch", "release"))
        items.add(ConfigItem("Commit", "220e0a04cefc8a970ce3980460820fd29475755b"))
        items.add(ConfigItem("Build User", "Jane Doe"))
        items.add(ConfigItem("Last Commit User", "Jane Doe"))
        items.add(ConfigItem("Version Name", "4.14.1"))
        items.add(ConfigItem("Version Code", "710"))
        items.add(ConfigItem("Debug", "false"))
        items.add(ConfigItem("For Test", "false"))
    }

    override fun createObserver() {
    }

    data class ConfigItem(val key: String, val value: String)

    private class ConfigAdapter(private val items: List<ConfigItem>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        class ConfigViewHolder(private val binding: AuItemBuildConfigInfoBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(item: ConfigItem) {
                // A colon is appended to the key, so ConfigItem("Branch", "release") shows
                // "Branch:" beside "release".
                binding.tvKey.text = "${item.key}:"
                binding.tvValue.text = item.value
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToParent is false because RecyclerView adds the row view itself; the parent
            // only supplies layout params.
            val binding = AuItemBuildConfigInfoBinding.inflate(inflater, parent, false)
            return ConfigViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast below holds because onCreateViewHolder only ever creates ConfigViewHolder.
            val item = items[position]
            (holder as ConfigViewHolder).bind(item)
        }

        override fun getItemCount(): Int = items.size
    }
}
