/*
 * Declares a single callback, onCallback, taking no arguments and returning nothing.
 */
package unnamed;

/**
 * usage : 一个简写的回调接口
 */
public interface CallbackListener {
  public void onCallback();
}
