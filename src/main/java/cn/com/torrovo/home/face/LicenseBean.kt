/*
 * License response whose data field is mutable and nullable, starting as null.
 */
package cn.com.torrovo.home.face

import cn.com.torrovo.common.base.BaseData

class LicenseBean: BaseData() {
    var data: LicenseStringBean? = null
}
