package unnamed;

/** 用于调度预加载任务的调度器接口。 */
public interface PrefetchScheduler {

    /**
     * 调度指定的预加载请求。
     *
     * @param request 预加载请求
     */
    void schedule(PrefetchRequest request);
}
