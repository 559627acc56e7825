/*
 * Each call returns a new, default-constructed StShareAccountInfoBean.
 */
package cn.com.torrovo.common.utils

import cn.com.torrovo.common.socket.data.StShareAccountInfoBean

internal val StShareAccountBeanProvider = { StShareAccountInfoBean() }
