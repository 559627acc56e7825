/*
 * An Exception subclass that carries only a message.
 */
package cn.com.torrovo.page.common

class InterruptRequestException(msg:String):Exception(msg){

}
