/*
 * Declares an empty model class with no fields or methods.
 */
package cn.com.torrovo.common.utils.model;

public class VAUStartModel {
}
