/*
 * Declares only a private key constant, visible within this file.
 */
package cn.com.torrovo.page.user.register

private const val registerRequestBean: String = "registerRequestBean"
