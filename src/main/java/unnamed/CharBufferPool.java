/*
 * Exposes one shared pool of 2048-char arrays, whose implementation is chosen once by
 * PoolSupport.isSupported().
 */
package unnamed;

/**
 * Shared pool of 2048-char buffers.
 */
public abstract class CharBufferPool {
  /**
   * Both branches create 2048-char arrays, so callers get the same buffer length whichever pool
   * type is chosen.
   */
  public static final CharArrayPool POOL = PoolSupport.isSupported()
      ? new DefaultCharArrayPool() {
        @Override
        public char[] newArray() {
          return new char[2048];
        }
      }
      : new SizedCharArrayPool(4096) {
        @Override
        public char[] createArray() {
          return new char[2048];
        }
      };

  public static final CharArrayPool getPool() {
    return POOL;
  }
}
