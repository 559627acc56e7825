/*
 * Defines the MVP contract for a live-stream screen. The model holds the remote calls, each taking
 * a BaseObserver for its result and returning a Disposable so an in-flight call can be cancelled;
 * the presenter exposes matching operations without observers and passes outcomes to the view
 * through its callbacks. Calls cover watch counts, chat history and posting, likes, a chat token,
 * joining and leaving the stream, promotions and account-state checks. BasePresenter's type
 * parameters bind the presenter to this Model and View.
 */
package cn.com.torrovo.signals.presenter

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.home.bean.home.HomeEventData
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeBean
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeObj
import cn.com.torrovo.signals.bean.live.AddAWSData
import cn.com.torrovo.signals.bean.live.ChartTokenBean
import cn.com.torrovo.signals.bean.live.ChartTokenData
import cn.com.torrovo.signals.bean.live.FilterChartData
import cn.com.torrovo.signals.bean.live.HistoryMessageData
import cn.com.torrovo.signals.bean.live.LiveInfoBean
import cn.com.torrovo.signals.bean.live.LiveInfoData
import cn.com.torrovo.signals.bean.live.LiveLikes
import cn.com.torrovo.signals.bean.live.LivePromoData
import cn.com.torrovo.ui.home.LinkSkipState
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.HashMap

interface LiveContract {
    interface Model : BaseModel {
        fun getWatchCount(channelId:Long,baseObserver: BaseObserver<LiveInfoData>): Disposable
        fun getChatContent(channelId:Long,baseObserver: BaseObserver<HistoryMessageData>): Disposable
        /**
         * isLike is an Int rather than a Boolean, and the view receives the resulting count as a
         * Long through giveLikesSucceed.
         */
        fun giveLikes(isLike:Int, channelId:Long,baseObserver: BaseObserver<LiveLikes>): Disposable
        /**
         * The view has two outcomes for this check, filterForbiddenChat and
         * filterChatContentSucceed, each carrying the message text.
         */
        fun filterChatContent(userId:String, roomId: Long,chatContent:String,baseObserver: BaseObserver<FilterChartData>): Disposable
        fun getChartToken(userId:String, roomArn:String,baseObserver: BaseObserver<ChartTokenData>): Disposable
        /**
         * Takes the same userId and roomArn pair as getChartToken, plus the channel id used by the
         * other stream calls.
         */
        fun addAWSLive(userId:String, roomArn:String, channelId:Long,baseObserver: BaseObserver<AddAWSData>): Disposable
        fun exitLive(userId:String,channelId:Long,baseObserver: BaseObserver<BaseData>): Disposable

        fun queryLivePromo( baseObserver: BaseObserver<LivePromoData>): Disposable

        /**
         * Both MT4 account queries take a string parameter map and deliver the same
         * MT4AccountTypeBean type.
         */
        fun queryMT4AccountState(map:HashMap<String,String>, baseObserver: BaseObserver<MT4AccountTypeBean>): Disposable

        fun queryMT4AccountType(map:HashMap<String, String>, baseObserver: BaseObserver<MT4AccountTypeBean>): Disposable
    }

    interface View : BaseView {
        fun filterForbiddenChat(content:String)
        fun filterChatContentSucceed(content:String)
        fun getChartTokenSucceed(token:String)
        fun getChartSucceed()
        fun giveLikesSucceed(count:Long)
        fun getLiveInfo(liveInfoData: LiveInfoBean?)
        fun getToken(token: ChartTokenBean)

        fun queryLivePromoSucceed(
            promoData: ArrayList<HomeEventData>
        )

        /**
         * Takes a LinkSkipState, the same type queryMT4AccountState accepts, together with the
         * account data.
         */
        fun skipOpenAccountActivity(state: LinkSkipState, objData: MT4AccountTypeObj)
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun getWatchCount(channelId:Long)
        abstract fun getHistoryWatchCount(channelId:Long)
        abstract fun getChatContent(channelId:Long)
        abstract fun giveLikes(isLike:Int, channelId:Long)
        abstract fun filterChatContent(userId:String,roomId: Long, chatContent:String)
        abstract fun getChatToken(userId:String, roomArn:String)
        abstract fun addAWSLive(userId:String, roomArn:String, channelId:Long)
        abstract fun exitLive(userId:String,channelId:Long)
        abstract fun queryLivePromo()
        abstract fun eventsAddClicksCount(eventId: String)

        abstract fun queryMT4AccountState(state: LinkSkipState)
        abstract fun queryStAccountType(needDialog:Boolean)
    }

}
