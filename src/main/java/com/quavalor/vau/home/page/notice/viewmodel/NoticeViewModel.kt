/*
 * Holds the notice screen's category tabs and the user's unread counts. The view model fetches
 * per-category counts on creation. Each nonzero count is written onto the matching tab in
 * titleList, added to unReadNoticeCount and sent to the view as a SHOW event. The total then sets
 * or clears the stored remind flag, posts the matching bus string and records a tracking point.
 * msgInAppReadAllApi marks everything read, resets the total, the flag and the bus state, and then
 * sends READ_ALL.
 */
package com.quavalor.vau.home.page.notice.viewmodel

import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.bean.MsgInAppTypeData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import unnamed.ApiClient
import unnamed.EventDispatcher
import unnamed.ParseUtils
import unnamed.PointHide
import unnamed.PointShow
import unnamed.PointTracker
import unnamed.RequestLauncher
import unnamed.ResourceProvider
import unnamed.ToastUtil
import unnamed.UserInfoHolder

class NoticeViewModel : BaseViewModel() {
    init {
        msgInAppTypeApi()
    }

    /**
     * Running unread total: msgInAppTypeApi adds to it and msgInAppReadAllApi sets it to 0.
     */
    var unReadNoticeCount = 0

    /**
     * Built on first access, so whether the copy-trading tab appears depends on the user's state
     * at that moment. Tab order is trade, copy trading if present, price alerts, account,
     * announcements, then news.
     */
    val titleList: MutableList<MsgInAppTypeData.Obj> by lazy {
        mutableListOf<MsgInAppTypeData.Obj>().apply {
            add(
                MsgInAppTypeData.Obj(
                    TYPE_TRADE, title = ResourceProvider.getString(R.string.signal_trade)
                )
            )
            if (UserInfoHolder.isCopyTradingUser()) {
                add(
                    MsgInAppTypeData.Obj(
                        TYPE_COPY_TRADING,
                        title = ResourceProvider.getString(R.string.copy_trading)
                    )
                )
            }
            add(
                MsgInAppTypeData.Obj(
                    TYPE_PRICE_ALERT, title = ResourceProvider.getString(R.string.price_alerts)
                )
            )
            add(
                MsgInAppTypeData.Obj(
                    TYPE_ACCOUNT, title = ResourceProvider.getString(R.string.account)
                )
            )
            add(
                MsgInAppTypeData.Obj(
                    TYPE_ANNOUNCEMENT, title = ResourceProvider.getString(R.string.announcements)
                )
            )
            // The title is news for user types 1 and 13, and news and events for every other type.
            add(
                MsgInAppTypeData.Obj(
                    TYPE_NEWS_EVENTS, title = if (SpManager.getUserType() == "1"
                        || SpManager.getUserType() == "13"
                    )
                        ResourceProvider.getString(R.string.news)
                    else
                        ResourceProvider.getString(R.string.news_events)
                )
            )
        }
    }

    fun msgInAppReadAllApi() {
        RequestLauncher.launch(
            viewModel = this,
            request = {
                ApiClient.service.readAll(UserInfoHolder.getUserId())
            },
            onSuccess = {
                if (!it.isSuccess()) {
                    ToastUtil.show(it.message())
                } else {
                    // Only after a successful reply are the total, the stored flag and the bus
                    // state cleared, and only then does the view get READ_ALL.
                    unReadNoticeCount = 0
                    SpManager.setMsgRemind(false)
                    EventDispatcher.getDefault().post("point_remind_msg_hide")
                    sendEvent(DataEvent(EVENT_READ_ALL))
                }
            },
            isShowLoading = true)
    }

    fun msgInAppTypeApi() {
        RequestLauncher.launch(
            viewModel = this,
            request = {
                ApiClient.service.getMsgTypes(UserInfoHolder.getUserId())
            },
            onSuccess = {
                if (!it.isSuccess()) {
                    ToastUtil.show(it.message())
                } else {
                    it.data?.obj?.forEach { data ->
                        titleList.firstOrNull { ti -> data?.code == ti.code }?.apply {
                            count = data?.count
                        }
                        // Counts are parsed with a default of 0, so counts of 3, 0 and 2 add 5 to
                        // the total and send two SHOW events.
                        if (ParseUtils.toIntOrDefault(data?.count, 0) != 0) {
                            unReadNoticeCount += ParseUtils.toIntOrDefault(data?.count, 0)
                            sendEvent(DataEvent(EVENT_SHOW, data))
                        }
                    }
                    // Any positive total sets the remind flag and shows the point, while zero
                    // clears both, so the flag follows this reply's sum.
                    if (unReadNoticeCount > 0) {
                        SpManager.setMsgRemind(true)
                        EventDispatcher.getDefault().post("point_remind_msg_show")
                        PointTracker.track(PointShow)
                    } else {
                        SpManager.setMsgRemind(false)
                        EventDispatcher.getDefault().post("point_remind_msg_hide")
                        PointTracker.track(PointHide)
                    }
                }
            })
    }

    /**
     * The EVENT values name the DataEvents sent to the view, and the TYPE values identify the tabs
     * built in titleList.
     */
    companion object {
        const val EVENT_READ = "READ"

        const val EVENT_SHOW = "SHOW"

        const val EVENT_READ_ALL = "READ_ALL"

        const val TYPE_TRADE = "TRADE"

        const val TYPE_COPY_TRADING = "COPY_TRADING"

        const val TYPE_NEWS_EVENTS = "NEWS_EVENTS"

        const val TYPE_PRICE_ALERT = "PRICE_ALERT"

        const val TYPE_ACCOUNT = "ACCOUNT"

        const val TYPE_ANNOUNCEMENT = "ANNOUNCEMENT"
    }
}
