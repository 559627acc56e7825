/*
 * Subclasses the library future class without adding any members, so every behaviour comes from
 * the superclass.
 */
package unnamed;

public abstract class BaseFuture extends com.google.common.util.concurrent.b {

}
