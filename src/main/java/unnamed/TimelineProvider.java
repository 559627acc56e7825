package unnamed;

/**
 * usage : 提供时间轴
 */
public interface TimelineProvider {

  /**
   * usage : 获取时间轴
   */
  Timeline getTimeline();
}
