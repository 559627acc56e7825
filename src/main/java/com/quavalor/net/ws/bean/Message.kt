package com.quavalor.net.ws.bean

import androidx.annotation.Keep

/**
 * 消息基类（sealed class）
 *
 *  - when 语句编译器强制穷尽所有子类，不会漏处理消息类型
 *  - 私有构造器，子类只能在同一包内声明
 */
@Keep
sealed class Message
