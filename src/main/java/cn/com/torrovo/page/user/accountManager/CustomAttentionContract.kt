/*
 * MVP contract for editing a user's selected products. The Model reads the selection and writes it
 * back through two map-based requests. The Presenter exposes load, update and list edits such as
 * move, add, delete and data change. The View redraws its adapter with a Boolean state.
 */
package cn.com.torrovo.page.user.accountManager

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.home.bean.attention.SelectProdsData

import io.reactivex.disposables.Disposable

import java.util.HashMap

interface CustomAttentionContract {
    interface Model : BaseModel {
        //查询品种
        fun userSetAccountSelect(map: HashMap<String, Any>, baseObserver: BaseObserver<SelectProdsData>):Disposable
        //更新品种
        fun userSetAccountUpdate(map: HashMap<String, Any>, baseObserver: BaseObserver<BaseData>):Disposable
    }

    interface View : BaseView {

        /**
         * 刷新Adapter
         */
        fun refreshAdapter(refreshState:Boolean)

    }

    /**
     * moveProd, addProd, deleteProd and updateProdData take no arguments, so they act on state
     * held by the implementation. userSetAccountUpdate receives the new selection as one String
     * value.
     */
    abstract class Presenter : BasePresenter<Model, View>() {

        /**
         * 获取品种选择列表
         */
        abstract fun userSetAccountSelect()

        //更新品种
        abstract fun userSetAccountUpdate(value:String)

        /**
         * 移动品种
         */
        abstract fun moveProd()

        /**
         * 添加品种
         */
        abstract fun addProd()

        /**
         * 删除品种
         */
        abstract fun deleteProd()

        /**
         * 修改品种数据
         */
        abstract fun updateProdData()
    }
}
