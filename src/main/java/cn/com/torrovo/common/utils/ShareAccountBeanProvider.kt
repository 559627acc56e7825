/*
 * Each call returns a new, default-constructed ShareAccountInfoBean.
 */
package cn.com.torrovo.common.utils

import cn.com.torrovo.common.socket.data.ShareAccountInfoBean

internal val ShareAccountBeanProvider = { ShareAccountInfoBean() }
