/*
 * Mutable holder of three ints with getters and setters. Nothing is validated, so any int is
 * accepted, and the public fields can also be written directly.
 */
package unnamed;

public final class IntTriple {
  public int first;
  public int second;
  public int third;

  public IntTriple(int first, int second, int third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  public final int getThird() {
    return this.third;
  }

  public final int getSecond() {
    return this.second;
  }

  public final int getFirst() {
    return this.first;
  }

  public final void setThird(int i) {
    this.third = i;
  }

  public final void setSecond(int i) {
    this.second = i;
  }

  public final void setFirst(int i) {
    this.first = i;
  }
}
