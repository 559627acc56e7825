/*
 * Pages through one category of the user's in-app notices, ten per request, and turns each reply
 * into a ViewState on uiListLiveData. The caller sets type first, then calls refresh for page 1
 * and loadMore for each next page; both share the page counter and the same list request.
 * msgInAppReadApi separately reports one notice id as read for the current user.
 */
package com.quavalor.vau.home.page.notice.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.bean.NewNoticeData
import com.quavalor.vau.business.bean.NoticeBean
import unnamed.ApiClient
import unnamed.LiveValue
import unnamed.RequestLauncher
import unnamed.ToastUtil
import unnamed.UserInfoHolder
import unnamed.ViewState

class NoticeItemViewModel : BaseViewModel() {
    var type: String = ""

    /**
     * 1-based page number: refresh resets it and loadMore advances it before the request is built,
     * so each request reads the updated value.
     */
    private var page = 1

    val uiListLiveData: LiveValue<ViewState> by lazy { LiveValue() }

    fun loadMore() {
        page++
        msgInAppListApi()
    }

    fun refresh() {
        page = 1
        msgInAppListApi()
    }

    private fun msgInAppListApi() {
        RequestLauncher.launch(
            viewModel = this,
            request = {
                ApiClient.service.getMsgInAppList(UserInfoHolder.getUserId(), type, page, 10)
            },
            onSuccess = { it ->
                if (!it.isSuccess()) {
                    ToastUtil.show(it.message())
                } else {
                    // Null when the reply has no data or no obj, or when obj is not an ArrayList.
                    val aList = it.data?.obj as? ArrayList<NoticeBean>
                    // Case choice: page 1 with items gives Refresh; page 1 with a null or empty
                    // list gives Empty; page 3 with items gives More; page 3 with none gives End,
                    // carrying the empty or null list.
                    if (aList?.isNotEmpty() == true || page != 1) {
                        if (page == 1) {
                            uiListLiveData.value = ViewState.Refresh(aList)
                        } else {
                            if (aList?.isNotEmpty() == true) {
                                uiListLiveData.value = ViewState.More(aList)
                            } else {
                                uiListLiveData.value = ViewState.End(aList)
                            }
                        }
                    } else {
                        uiListLiveData.value = ViewState.Empty
                    }
                }
            },
            onError = {
                uiListLiveData.value = ViewState.Error()
            })
    }

    fun msgInAppReadApi(id: String?) {
        RequestLauncher.launch<NewNoticeData>(
            viewModel = this,
            request = {
                ApiClient.service.readMsg(id, UserInfoHolder.getUserId())
            },
            onSuccess = { it ->

            })

    }
}
