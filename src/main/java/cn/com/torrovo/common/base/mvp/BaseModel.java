/*
 * Empty marker interface used as the bound for model type parameters.
 */
package cn.com.torrovo.common.base.mvp;

public interface BaseModel {
}
