/*
 * Models a resource load as a sealed set of states, each passing a fixed numeric code to the base
 * class, with Success carrying a value and Error a throwable. withData and withAttempts set the
 * shared mutable fields in place and return the same instance for chaining, so on the Loading,
 * Empty and Complete singletons those writes reach every holder.
 */
package unnamed

/**
 * A class representing resource load state.
 */
public sealed class ResourceState(val code: Int) {
  var attempts : Int = 0
  var count    : Int = 0
  var timestamp: Long = 0
  var size     : Int = 0
  var message  : String? = null
  var data     : Any? = null

  companion object

  fun withData(data: Any?): ResourceState {
    this.data = data
    return this
  }

  fun withAttempts(attempts: Int): ResourceState {
    this.attempts = attempts
    return this
  }

  /**
   * Success state, accompanied with Success data.
   */
  class Success(public val value: Any?) : ResourceState(10001) {
    /**
     * Only value is compared, so the mutable fields such as attempts and data are ignored, and
     * equal values give equal hash codes.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Success) {
        return false
      }
      return value == other.value
    }

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String = "Success(data=$value)"
  }

  /**
   * Error state, accompanied by the exception that caused it.
   */
  class Error(public val exception: Throwable?) : ResourceState(10002) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Error) {
        return false
      }
      return exception == other.exception
    }

    override fun hashCode(): Int = exception?.hashCode() ?: 0

    override fun toString(): String = "Error(exception=$exception)"
  }

  /**
   * Loading state, which denotes Loading is in progress.
   */
  object Loading : ResourceState(10003)

  /**
   * Empty state.
   */
  object Empty : ResourceState(10004)

  /**
   * Complete state.
   */
  object Complete : ResourceState(10005)

  /**
   * Success and Error override this, so only the three singleton branches run here.
   */
  override fun toString(): String = when (this) {
    is Success -> "Success[data=$value]"
    is Error -> "Error[exception=$exception]"
    is Empty -> "Empty"
    is Complete -> "Complete"
    Loading -> "Loading"
  }
}
