package cn.com.torrovo;

/**
 * 生成 DataBinding 基类
 */
public class DataBindingTriggerClass {
}
