/*
 * Supplies the no-internet message text. It is read from string resources the first time it is
 * requested and then kept by a Kotlin Lazy.
 */
package unnamed;

import com.quavalor.vau.language.R;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * 网络状态消息工具类
 * 
 * 提供网络连接相关的消息内容管理
 * 
 */
public abstract class NetworkMessages {
    
    /**
     * 懒加载的无网络消息内容
     */
    public static final Lazy lazyMessage = LazyKt.lazy(NetworkMessages::loadNoInternetMessage);
    
    /**
     * 加载无网络消息内容
     * 
     * @return 无网络消息字符串
     */
    public static final String loadNoInternetMessage() {
        // A direct call reads the resource again each time, whereas the getters return the value
        // cached on first use.
        return AppHolder.getAppContext().getString(R.string.slow_or_no_please_internet_connection);
    }
    
    /**
     * 获取无网络消息内容
     * 
     * @return 无网络消息字符串
     */
    public static final String getNoInternetMessage() {
        return getLazyMessageValue();
    }
    
    /**
     * 获取懒加载消息值
     * @return 消息字符串
     */
    public static final String getLazyMessageValue() {
        // LazyKt.lazy uses synchronized initialization by default, so concurrent first calls load
        // the string only once.
        return (String) lazyMessage.getValue();
    }
}
