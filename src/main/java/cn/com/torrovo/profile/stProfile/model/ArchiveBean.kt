/*
 * Response holder extending BaseData; data stays null until it is populated.
 */
package cn.com.torrovo.profile.stProfile.model

import cn.com.torrovo.common.base.BaseData

class ArchiveBean :BaseData(){
    var data: ArchiveData? = null
}
