/*
 * Loads the follower records of one account through the presenter and shows them in a vertical
 * list. onCreate reads the launch intent to choose the account: fromType 0 uses the signed-in
 * account stored in the local database, and fromType 1 uses the accountId passed by the caller.
 * initView sets up an empty adapter, and getPerformanceFollowerSuccess later fills it with the
 * presenter's result.
 */
package cn.com.torrovo.profile.stProfile.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.base.activity.BaseFrameActivity
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.profile.stProfile.activity.presenter.AchievementContract
import cn.com.torrovo.profile.stProfile.activity.presenter.AchievementModel
import cn.com.torrovo.profile.stProfile.activity.presenter.AchievementPresenter
import cn.com.torrovo.profile.stProfile.adapter.StProfileAchievementsCopierAdapter
import cn.com.torrovo.profile.stProfile.model.FollowerData

class StProfileAchievementsCopierActivity: BaseFrameActivity<AchievementPresenter, AchievementModel>(),
    AchievementContract.View {

    private var adapter: StProfileAchievementsCopierAdapter? = null
    /**
     * 0 queries the signed-in account; 1 queries the accountId extra read in onCreate.
     */
    private var fromType = 0
    private var accountId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_st_profile_achievements_copier)
        fromType = intent.getIntExtra("fromType", 0)
        if (fromType == 1) {
            accountId = intent.getStringExtra("accountId").toString()
        }
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvLeft).text = getString(R.string.copiers)
        //盈亏
        findViewById<TextView>(R.id.profitRateTitle).text = resources.getString(R.string.profit) + "(%)"
        // The list starts empty, and rows appear only once getPerformanceFollowerSuccess delivers
        // data.
        adapter = StProfileAchievementsCopierAdapter(this, mutableListOf())
        findViewById<RecyclerView>(R.id.copierRecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.copierRecyclerView).adapter = adapter
    }

    override fun initListener() {
        super.initListener()
        //返回
        findViewById<ImageFilterView>(R.id.ivLeft).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        //返回
        if (view?.id == R.id.ivLeft) {
            finish()
        }
    }

    override fun initData() {
        super.initData()
        getCopiersData()
    }

    /**
     * 获取copier数据
     */
    private fun getCopiersData() {
        if (fromType == 0) {
            // Both branches send the stored token, and only the source of the account id differs.
            val accountId = DbManager.getInstance().getStAccountInfo().accountId
            val stToken = DbManager.getInstance().getStAccountInfo().stToken
            mPresenter.getPerformanceFollower(accountId, stToken)
        } else {
            val stToken = DbManager.getInstance().getStAccountInfo().stToken
            mPresenter.getPerformanceFollower(accountId, stToken)
        }
    }

    override fun getPerformanceFollowerSuccess(data: MutableList<FollowerData>) {
        // The adapter's data is replaced as a whole, and no per-item change is known, so the full
        // list is redrawn afterwards.
        adapter?.updateData(data)
        adapter?.notifyDataSetChanged()
    }
}
