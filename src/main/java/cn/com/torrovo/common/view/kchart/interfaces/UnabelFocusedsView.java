/*
 * Empty interface that declares no methods for implementers.
 */
package cn.com.torrovo.common.view.kchart.interfaces;

public interface UnabelFocusedsView {
}
