/*
 * Declares, under the model–view–presenter pattern, one shared Model of network calls and a View
 * interface with an abstract Presenter for each signal screen. Every Model call takes ids, a token
 * or a request body plus a BaseObserver typed to the expected response bean, and returns a
 * Disposable. Each Presenter extends BasePresenter over that Model and its own View, so an
 * implementation makes Model calls and reports back through View callbacks such as getFanSuccess,
 * getError or a chart update. The watch, unwatch and account-type calls recur across screens with
 * different position arguments.
 */
package cn.com.torrovo.signals.stSignal.presenter

import cn.com.torrovo.common.base.BaseStBean
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeBean
import cn.com.torrovo.profile.bean.Data
import cn.com.torrovo.profile.bean.StSignalInfoBean
import cn.com.torrovo.signals.bean.personalInfo.PersonalInfoBean
import cn.com.torrovo.signals.stSignal.model.CategoryObj
import cn.com.torrovo.signals.stSignal.model.FollowerDataObj
import cn.com.torrovo.signals.stSignal.model.FundObj
import cn.com.torrovo.signals.stSignal.model.MonthlyReturnRate
import cn.com.torrovo.signals.stSignal.model.OtherObj
import cn.com.torrovo.signals.stSignal.model.ProductObj
import cn.com.torrovo.signals.stSignal.model.ProjectionObj
import cn.com.torrovo.signals.stSignal.model.STSignalDataCategoryItemBean
import cn.com.torrovo.signals.stSignal.model.STSignalDataFollowerItemBean
import cn.com.torrovo.signals.stSignal.model.STSignalDataFundItemBean
import cn.com.torrovo.signals.stSignal.model.STSignalDataOtherItemBean
import cn.com.torrovo.signals.stSignal.model.STSignalDataProductItemBean
import cn.com.torrovo.signals.stSignal.model.STSignalDataReturnRateItemBean
import cn.com.torrovo.signals.stSignal.model.STSignalDataRiskBandChartBean
import cn.com.torrovo.signals.stSignal.model.STSignalFollowInfoItemBean
import cn.com.torrovo.signals.stSignal.model.STSignalListSignalBean
import cn.com.torrovo.signals.stSignal.model.STSignalProjectionItemBean
import cn.com.torrovo.signals.stSignal.model.STSignalWatchFansListBean
import cn.com.torrovo.signals.stSignal.model.SignalDataRiskBand
import cn.com.torrovo.signals.stSignal.model.SignalFollowInfoData
import cn.com.torrovo.signals.stSignal.model.SignalSearchData
import cn.com.torrovo.signals.stSignal.model.SignalWatchFans
import cn.com.torrovo.signals.stSignal.model.StAllSignalBean
import cn.com.torrovo.signals.stSignal.model.StMoreSignalBean
import cn.com.torrovo.signals.stSignal.model.StMoreSignalDataList
import cn.com.torrovo.signals.stSignal.model.StRecommendedSignalBean
import cn.com.torrovo.ui.common.StBaseData
import cn.com.torrovo.ui.common.StTradeListOrderData
import cn.com.torrovo.ui.common.StTradeOrderBean

import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Nesting every piece here lets screens refer to StSignalContract.View,
 * StSignalContract.DetailPresenter and so on without separate files.
 */
interface StSignalContract {

    /**
     * Shared by every presenter in this contract; each method delivers its response to the given
     * observer and returns the request's Disposable, which a caller can keep to cancel the
     * request.
     */
    interface Model : BaseModel {
        fun getAllSignal(body: RequestBody, baseObserver: BaseObserver<StAllSignalBean>):Disposable
        fun getSignalInfo(accountId: String, signalId: String, baseObserver: BaseObserver<StSignalInfoBean>):Disposable
        /**
         * Takes the same arguments and yields the same StSignalInfoBean as getSignalInfo, so one
         * observer type serves both calls.
         */
        fun getSignalInfoNew(accountId: String, signalId: String, baseObserver: BaseObserver<StSignalInfoBean>):Disposable
        fun pauseFollowing(body: RequestBody, baseObserver: BaseObserver<StBaseData>):Disposable
        fun resumeFollowing(body: RequestBody, baseObserver: BaseObserver<StBaseData>):Disposable
        /**
         * Unlike pauseFollowing and resumeFollowing, which take a RequestBody and report
         * StBaseData, these two take only an account id and report BaseStBean, so observers of the
         * two groups are not interchangeable.
         */
        fun becomeFollowSignal(accountId: String, baseObserver: BaseObserver<BaseStBean>):Disposable
        fun stopFollowSignal(accountId: String,baseObserver: BaseObserver<BaseStBean>):Disposable
        fun removeFollower(portfolioID: String, baseObserver: BaseObserver<StBaseData>):Disposable
        /**
         * The chart calls taking accountId and token differ from chartRiskBand and
         * chartReturnRate, which take a prebuilt RequestBody; DataPresenter exposes only a
         * signalId for all of them, so its implementation must supply the rest.
         */
        fun chartProduct(accountId: String, token: String, baseObserver: BaseObserver<STSignalDataProductItemBean>):Disposable
        fun chartOther(accountId: String, token: String, baseObserver: BaseObserver<STSignalDataOtherItemBean>):Disposable
        fun chartCategory(accountId: String, token: String, baseObserver: BaseObserver<STSignalDataCategoryItemBean>):Disposable
        fun chartFollower(accountId: String, token: String, baseObserver: BaseObserver<STSignalDataFollowerItemBean>):Disposable
        fun chartProjection(accountId: String, token: String, baseObserver: BaseObserver<STSignalProjectionItemBean>):Disposable
        fun chartRiskBand(body: RequestBody,baseObserver: BaseObserver<STSignalDataRiskBandChartBean>):Disposable
        fun chartFund(accountId: String, token: String, baseObserver: BaseObserver<STSignalDataFundItemBean>):Disposable
        fun chartReturnRate(body: RequestBody, baseObserver: BaseObserver<STSignalDataReturnRateItemBean>):Disposable
        /**
         * Argument order here is accountId, signalId, token; DetailPresenter.getFollowedInfo takes
         * signalId first, so a caller must reorder when forwarding.
         */
        fun getFollowInfo(accountId: String,signalId: String, token: String, baseObserver: BaseObserver<STSignalFollowInfoItemBean>):Disposable
        fun queryMT4AccountType(map: HashMap<String, String>, baseObserver: BaseObserver<MT4AccountTypeBean>):Disposable
        fun stTradeListOrderStToken(token: String,orderType: String, portfolioID: String, baseObserver: BaseObserver<StTradeListOrderData>):Disposable
        /**
         * The watch calls need a token alongside the body, unlike most other body-based calls in
         * this Model.
         */
        fun watchFans(body: RequestBody, token: String, baseObserver: BaseObserver<BaseStBean>): Disposable
        fun watchFansRemove(body: RequestBody, token: String, baseObserver: BaseObserver<BaseStBean>): Disposable
        fun watchFansList(body: RequestBody, token: String, baseObserver: BaseObserver<STSignalWatchFansListBean>): Disposable
        fun recommendedSignal(body: RequestBody, baseObserver: BaseObserver<StRecommendedSignalBean>):Disposable
        fun queryPersonalInfo(map: HashMap<String, String>, baseObserver: BaseObserver<PersonalInfoBean>):Disposable
        fun unBindFacebook(userId: String, type: Int, baseObserver: BaseObserver<PersonalInfoBean>):Disposable
        fun moreSignalByCriteria(body: RequestBody, baseObserver: BaseObserver<StMoreSignalBean>):Disposable
        /**
         * Two overloads: this one sends only the map, the next also sends a multipart file part;
         * both report PersonalInfoBean.
         */
        fun updatePersonalInfo(map: HashMap<String, Any>, baseObserver: BaseObserver<PersonalInfoBean>):Disposable
        fun updatePersonalInfo(file: MultipartBody.Part, map: HashMap<String, Any>, baseObserver: BaseObserver<PersonalInfoBean>):Disposable
        fun getSearchSignal(body: RequestBody, baseObserver: BaseObserver<STSignalListSignalBean>):Disposable
        fun filterSignal(body: RequestBody, baseObserver: BaseObserver<STSignalListSignalBean>):Disposable
    }

    /**
     * The main list screen; refreshAdapterData and refreshRecommendedSignalData let the presenter
     * redraw the all-signal list and the recommended list separately.
     */
    interface View : BaseView {
        fun refreshAdapterData()
        fun refreshRecommendedSignalData()
        /**
         * Its isRecommended, position and parentPosition parameters mirror those of
         * Presenter.addWatchFans and removeWatchFans, and watchOrFans carries the resulting watch
         * state.
         */
        fun getFanSuccess(watchOrFans:Boolean,isRecommended:Boolean,position:Int, parentPosition:Int)
        fun getError(it:String)
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun getAllSignal()
        abstract fun getRecommendedSignal()
        abstract fun queryStAccountType()
        abstract fun addWatchFans(accId:String,isRecommended:Boolean,position:Int, parentPosition:Int)
        abstract fun removeWatchFans(accId:String,isRecommended:Boolean,position:Int, parentPosition:Int)
    }

    /**
     * Unlike View, its getFanSuccess takes no position, and results arrive as one
     * StMoreSignalDataList per refreshMoreView call.
     */
    interface MoreView : BaseView{
        fun refreshMoreView(stAllSignalDataList:StMoreSignalDataList)
        fun getFanSuccess(watchOrFans:Boolean)
        fun getError(it:String)
    }

    abstract class MorePresenter : BasePresenter<Model,MoreView>() {
        abstract fun queryStAccountType()
        abstract fun addWatchFans(accId:String)
        abstract fun removeWatchFans(accId:String)
        /**
         * pageNum is a Long here, while the search and watch-list presenters page with Int.
         */
        abstract fun getMoreSignalByCriteria(followSignalListCriteria:String, pageNum: Long)
    }

    interface SearchView : BaseView{
        /**
         * The page number is passed back with the results, letting the view decide whether to
         * replace or append.
         */
        fun getSearchSignalSuccess(stAllSignalDataList:ArrayList<SignalSearchData>, pageNum: Int)
        /**
         * Failure carries a numeric code and the response message, separate from getError, which
         * carries only a message.
         */
        fun getSearchSignalFailed(errorCode:Int, responseMsg:String)
        fun getFanSuccess(watchOrFans:Boolean,position:Int)
        fun getError(msg:String)
    }

    abstract class SearchPresenter : BasePresenter<Model,SearchView>() {
        abstract fun getSearchSignal(searchKeyword: String, sortBy: String, pageNum: Int)
        abstract fun queryStAccountType()
        abstract fun addWatchFans(signalId:String, position:Int)
        abstract fun removeWatchFans(signalId:String, position:Int)
    }

    /**
     * The plain filter screen only shows results and has no watch callbacks; FilterDetailView adds
     * them.
     */
    interface FilterView : BaseView{
        fun getFilterSignalSuccess(stAllSignalDataList:ArrayList<SignalSearchData>)
        fun getFilterSignalFailed(errorCode:Int, responseMsg:String)
    }

    abstract class FilterPresenter : BasePresenter<Model,FilterView>() {
        /**
         * The eight ints are four from/to pairs, in order: return rate, copy amount, follow
         * amount, profit trade; all are unnamed Ints, so swapping a pair still compiles.
         */
        abstract fun getFilterSignal(returnRateFrom:Int, returnRateTo:Int, copyAmtFrom:Int, copyAmtTo:Int, followAmtFrom:Int, followAmtTo:Int, profitTradeFrom:Int, profitTradeTo:Int)
    }

    interface FilterDetailView : BaseView{
        fun getFilterSignalSuccess(stAllSignalDataList:ArrayList<SignalSearchData>)
        fun getFilterSignalFailed(errorCode:Int, responseMsg:String)
        fun getFanSuccess(watchOrFans:Boolean,position:Int)
        fun getError(msg:String)
    }

    abstract class FilterDetailPresenter : BasePresenter<Model,FilterDetailView>() {
        abstract fun getFilterSignal(returnRateFrom:Int, returnRateTo:Int, copyAmtFrom:Int, copyAmtTo:Int, followAmtFrom:Int, followAmtTo:Int, profitTradeFrom:Int, profitTradeTo:Int)
        abstract fun queryStAccountType()
        abstract fun addWatchFans(signalId:String, position:Int)
        abstract fun removeWatchFans(signalId:String, position:Int)
    }

    /**
     * The signal detail screen; beFollower, removeFollower, pauseCopy and getFollowInfoSuccess
     * report follow-state changes, while finishPage and finishNamePage report a new picture or
     * name.
     */
    interface DetailView : BaseView{
        fun getSignalSuccess(data:Data)
        fun finishPage(pic:String)
        fun finishNamePage(name:String)
        fun getFanSuccess(watchOrFans:Boolean)
        fun beFollower(state:Boolean)
        fun removeFollower()
        fun reconnect()
        fun getError(it:String)
        fun pauseCopy(baseData: StBaseData)
        fun getFollowInfoSuccess(followInfoData:SignalFollowInfoData)
    }

    abstract class DetailPresenter : BasePresenter<Model, DetailView>() {

        /**
         * get signal info
         */
        abstract fun getSignal(accountId:String)
        abstract fun getSignalNew(accountId:String)
        /**
         * updateImage and updatePersonalInfo share the same twelve String parameters in the same
         * order; since every one is a String, the compiler cannot catch arguments passed in the
         * wrong position.
         */
        abstract fun updateImage(path:String,userNick:String,level:String,country:String,userAddr1:String,userAddr2:String,userAddr3:String,userBirthday:String,signContent:String,countryId:String,provinceId:String,cityId:String)
        abstract fun updatePersonalInfo(path:String,userNick:String,level:String,country:String,userAddr1:String,userAddr2:String,userAddr3:String,userBirthday:String,signContent:String,countryId:String,provinceId:String,cityId:String)
        /**
         * Only this presenter's account-type query takes a needDialog flag.
         */
        abstract fun queryStAccountType(needDialog:Boolean)
        abstract fun addWatchFans(accId:String)
        abstract fun removeWatchFans(accId:String)
        /**
         * Both take separate accountId and portfolioId strings, while the matching Model calls
         * take a RequestBody, so the implementation must build the body.
         */
        abstract fun pauseFollowing(accountId: String, portfolioId: String)
        abstract fun resumeFollowing(accountId: String, portfolioId: String)
        abstract fun becomeFollowSignal(stAccId: String)
        abstract fun stopBeingFollowSignal(stAccId: String)
        abstract fun removeFollower(portfolioID: String)
        /**
         * Parameter order signalId, stAccId, stToken differs from Model.getFollowInfo, which takes
         * accountId first.
         */
        abstract fun getFollowedInfo(signalId: String, stAccId: String, stToken: String)
    }

    /**
     * One update callback per chart kind plus a single errorReturn shared by all eight chart
     * requests.
     */
    interface DataView : BaseView{
        fun updateProductChartUI(followerDataObj:ArrayList<ProductObj>)
        fun updateOtherChartUI(followerDataObj:OtherObj)
        fun updateCategoryChartUI(followerDataObj:CategoryObj)
        fun updateFollowerChartUI(followerDataObj:FollowerDataObj)
        fun updateReturnRateChartUI(followerDataObj:MonthlyReturnRate)
        fun updateProjectionChartUI(it:ProjectionObj)
        fun updateFundChartUI(followerDataObj:ArrayList<FundObj>)
        fun updateRiskBandChartUI(followerDataObj:SignalDataRiskBand)
        fun errorReturn(responseMsg: String)
    }

    /**
     * Each method takes only a signal id; the matching Model calls also need an account id and
     * token or a request body.
     */
    abstract class DataPresenter : BasePresenter<Model, DataView>()  {
        abstract fun chartProduct(signalId:String)
        abstract fun chartOther(signalId:String)
        abstract fun chartCategory(signalId:String)
        abstract fun chartFollower(signalId:String)
        abstract fun chartReturnRate(signalId: String)
        abstract fun chartFund(signalId:String)
        abstract fun chartProjection(signalId:String)
        abstract fun chartRiskBand(signalId:String)
    }

    /**
     * Repeats DataView's projection callback for a screen that shows only that chart.
     */
    interface ProjectionView : BaseView{
        fun updateProjectionChartUI(it:ProjectionObj)
        fun errorReturn(responseMsg: String)
    }

    abstract class ProjectionPresenter : BasePresenter<Model, ProjectionView>()  {
        abstract fun chartProjection(signalId:String)
    }

    /**
     * Refers to InfoView, declared below; Kotlin allows forward references between nested types.
     */
    abstract class StSignalInfoPresenter : BasePresenter<Model, InfoView>() {
        abstract fun queryPersonalInfo()
        abstract fun unBindFacebook(userId:String, type: Int)
        /**
         * Same twelve-String parameter list as DetailPresenter.updatePersonalInfo, with the same
         * ordering risk.
         */
        abstract fun updatePersonalInfo(path:String,userNick:String,level:String,country:String,userAddr1:String,userAddr2:String,userAddr3:String,userBirthday:String,signContent:String,countryId:String,provinceId:String,cityId:String)
    }

    /**
     * showRetry and setRefreshStatus let the presenter control the screen's retry and refresh
     * indicators apart from getError.
     */
    interface InfoView : BaseView {
        fun refreshInfo(personalInfoBean: PersonalInfoBean)
        fun updateSuccess()
        fun finishPage(userNick:String, pic:String)
        fun getError(msg:String)
        fun showRetry()
        fun setRefreshStatus()
    }


    /**
     * Loads one portfolio's orders; the Model offers stTradeListOrderStToken, which takes token,
     * order type and portfolio id.
     */
    abstract class StSignalInvestPresenter :  BasePresenter<Model, InvestView>() {

        /**
         * get invest data
         */
        abstract fun getInvestData(portfolioId:String)

    }


    interface InvestView : BaseView {
        /**
         * Receives a List of StTradeOrderBean rather than the StTradeListOrderData bean the Model
         * returns.
         */
        fun updateInvestData(it: List<StTradeOrderBean>)
        fun errorReturn(responseMsg: String)
    }

    abstract class WatchFansPresenter : BasePresenter<Model, WatchFansView>() {
        abstract fun queryStAccountType()
        /**
         * Paged with Int pageNum and pageSize; the Model's watchFansList takes a body and token,
         * so these values must be packed into the body.
         */
        abstract fun getWatchFansList(signalId: String, listCriteria: String, pageNum: Int, pageSize: Int)
        abstract fun addWatchFans(signalId: String,position: Int)
        abstract fun removeWatchFans(signalId:String,position: Int)
    }

    interface WatchFansView : BaseView {
        fun getWatchFansListSuccess(watchOrFans:SignalWatchFans)
        /**
         * position identifies the row whose watch state changed, matching the position given to
         * addWatchFans or removeWatchFans.
         */
        fun getFanSuccess(watchOrFans:Boolean,position: Int)
        fun getError(msg:String)
    }

    /**
     * Same account-type, watch and unwatch calls as WatchFansPresenter, but with no list paging
     * and no row positions.
     */
    abstract class WatchFansMainPresenter : BasePresenter<Model, WatchFansMainView>() {
        abstract fun queryStAccountType()
        abstract fun addWatchFans(signalId: String)
        abstract fun removeWatchFans(signalId:String)
    }

    interface WatchFansMainView : BaseView {
        /**
         * Reports only the new watch state, since this view has no rows to locate.
         */
        fun getFanSuccess(watchOrFans:Boolean)
        fun getError(msg:String)
    }

}
