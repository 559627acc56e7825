/*
 * Activity opened from a push notification: it copies the push type and payload from its launching
 * intent into the presenter, then has the presenter record the marketing click and set up the skip
 * handling before initSkipData runs.
 */
package cn.com.torrovo.home.activity

import android.os.Bundle
import cn.com.torrovo.R
import cn.com.torrovo.common.base.activity.BaseFrameActivity
import cn.com.torrovo.home.bean.push.PushParam
import cn.com.torrovo.home.model.FcmSkipModel
import cn.com.torrovo.home.presenter.FcmSkipPresenter

class FcmSkipActivity : BaseFrameActivity<FcmSkipPresenter,FcmSkipModel>(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fcm_skip)
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseResources()
    }

    override fun initData() {
        super.initData()
        initView()
        mPresenter.notificationMarketingClickCntUpdate()
        mPresenter.initSkipData()
    }

    override fun initIntentData() {
        super.initIntentData()
        // A missing fcm_type extra becomes an empty string, so the presenter never gets null here.
        mPresenter.setType(intent.getStringExtra("fcm_type") ?: "")
        // The data bean is set only when fcm_data exists; the cast throws if it holds another
        // Serializable type.
        if (null != intent?.extras?.getSerializable("fcm_data")){
            mPresenter.setDataBean(intent?.extras?.getSerializable("fcm_data") as PushParam)
        }
    }
}
