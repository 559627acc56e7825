package com.quavalor.vau.home.common.push

import com.engagelab.privates.common.component.MTCommonService

/**
 * engage lab推送消息处理
 */
class EngageLabService : MTCommonService()
