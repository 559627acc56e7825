/*
 * Declares four initialization hooks that every implementing class must supply.
 */
package cn.com.torrovo.common.base;

public interface BaseFuncIml {

     void initData();

     void initView();

     void initParam();

     void initListener();
}
