/*
 * Immutable value holding a single boolean flag. Equality and hash code depend only on that flag,
 * so any two instances with the same flag are interchangeable, and toString renders it as
 * AiAllowed(aiAllowed=true).
 */
package unnamed;

public final class AiAllowedState {
  public final boolean aiAllowed;

  public AiAllowedState(boolean aiAllowed) {
    this.aiAllowed = aiAllowed;
  }

  public final boolean getAiAllowed() {
    return this.aiAllowed;
  }

  @Override
  public boolean equals(Object other) {
    // A same-reference check short-circuits before the type test; any non-AiAllowedState,
    // including null, is unequal.
    if (this == other) {
      return true;
    }
    if (!(other instanceof AiAllowedState)) {
      return false;
    }
    AiAllowedState aiAllowed = (AiAllowedState) other;
    return this.aiAllowed == aiAllowed.aiAllowed;
  }

  @Override
  public int hashCode() {
    return Boolean.hashCode(this.aiAllowed);
  }

  @Override
  public String toString() {
    return "AiAllowed(aiAllowed=" + this.aiAllowed + ")";
  }
}
