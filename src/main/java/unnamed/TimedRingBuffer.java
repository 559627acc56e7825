package unnamed;

import java.util.Arrays;

/**
 * Circular buffer: the oldest entry sits at head and entry k sits at (head + k) % length.
 * Timestamps are strictly increasing from head to tail.
 */
public final class TimedRingBuffer {

  public int head;
  public int size;

  public long[] times;
  public Object[] values;

  /** Creates a buffer with an initial capacity of 10. */
  public TimedRingBuffer() {
    this(10);
  }

  public static Object[] newValueArray(int size) {
    return new Object[size];
  }

  /**
   * Adds a value with the given timestamp. The buffer is cleared first if the timestamp is not
   * larger than the most recently added one.
   */
  public synchronized void put(long timestamp, Object value) {
    // The clear must come before grow so a cleared buffer does not grow for nothing. grow must
    // come before addLast so the tail slot exists.
    clearOnNonMonotonic(timestamp);
    grow();
    addLast(timestamp, value);
  }

  public final void addLast(long timestamp, Object value) {
    // E.g. length 10, head 8, size 3 gives tail 1.
    int tail = (head + size) % values.length;
    times[tail] = timestamp;
    values[tail] = value;
    size++;
  }

  /** Clears the buffer. */
  public synchronized void clear() {
    head = 0;
    size = 0;
    // Only values are nulled, to release references. Old timestamps stay but are never read past
    // size.
    Arrays.fill(values, null);
  }

  /**
   * Clears all buffered values if the timestamp is smaller than or equal to the most recently
   * added timestamp.
   */
  public final void clearOnNonMonotonic(long timestamp) {
    if (size > 0) {
      int previousTail = (head + size - 1) % values.length;
      if (timestamp <= times[previousTail]) {
        clear();
      }
    }
  }

  /** Grows the backing arrays if they are at capacity. */
  public final void grow() {
    if (size < values.length) {
      return;
    }
    // Capacity must be positive. With 0, newCap stays 0 and the modulo in addLast throws.
    int newCap = values.length * 2;
    long[] newTimes = new long[newCap];
    Object[] newValues = newValueArray(newCap);
    // Unwraps into order, e.g. length 4, head 3: copy slot 3, then slots 0 to 2.
    int headToEnd = values.length - head;
    System.arraycopy(times, head, newTimes, 0, headToEnd);
    System.arraycopy(values, head, newValues, 0, headToEnd);
    if (head > 0) {
      System.arraycopy(times, 0, newTimes, headToEnd, head);
      System.arraycopy(values, 0, newValues, headToEnd, head);
    }
    times = newTimes;
    values = newValues;
    head = 0;
  }

  /**
   * Returns the value whose timestamp is closest to the given one, removing it and all earlier
   * values.
   */
  public synchronized Object pollBefore(long timestamp) {
    return pollWhile(timestamp, /* ignoreTimestamp= */ false);
  }

  /** Removes and returns the first value. Returns null if empty. */
  public synchronized Object poll() {
    return size == 0 ? null : removeHead();
  }

  /**
   * Returns the latest value whose timestamp is not after the given one, removing it and all
   * earlier values.
   */
  public synchronized Object pollThrough(long timestamp) {
    return pollWhile(timestamp, /* ignoreTimestamp= */ true);
  }

  /** Returns the current size. */
  public synchronized int size() {
    return size;
  }

  public final Object pollWhile(long timestamp, boolean ignoreTimestamp) {
    Object result = null;
    long minimumTimeDiff = Long.MAX_VALUE;

    while (size > 0) {
      long timeDiff = timestamp - times[head];
      // pollThrough stops at the first future entry. pollBefore also takes a future entry if it is
      // nearer than the last one taken. With 10 and 20 queued, 14 returns 10 and 16 returns 20. A
      // tie keeps the earlier entry.
      if (timeDiff < 0 && (ignoreTimestamp || -timeDiff >= minimumTimeDiff)) {
        break;
      }
      result = removeHead();
      minimumTimeDiff = timeDiff;
    }

    return result;
  }

  public final Object removeHead() {
    Assertions.check(size > 0);
    Object value = values[head];
    values[head] = null;
    head = (head + 1) % values.length;
    size--;
    return value;
  }

  /**
   * capacity must be greater than zero. See grow.
   */
  public TimedRingBuffer(int capacity) {
    times = new long[capacity];
    values = newValueArray(capacity);
  }
}
