/*
 * Holds the license payload's obj, a token pair that may itself be null.
 */
package cn.com.torrovo.home.face

data class LicenseStringBean(val obj: TokenData?)
