/*
 * Declares an empty class with only its default constructor and no members.
 */
package cn.com.torrovo.page.user.register

class OpenAcountForthModel
