/*
 * Describes a callable by its arity, optional bound receiver, owner class, name and signature,
 * with value-based equality. The packed flags are split on construction, and ReflectionSupport
 * handles the text form and the owner container.
 */
package unnamed

import java.io.Serializable

/** A function reference whose owner, name and signature are known. */
open class CallableReference(override val arity: Int,
                             @JvmField
                             protected val receiver: Any?,
                             private val owner: Class<*>?,
                             private val name: String,
                             private val signature: String,
                             flags: Int) : ArityFunction<Any?>, Serializable {
  /**
   * Unbound form that stores NoReceiver.NO_RECEIVER as the receiver.
   */
  constructor(arity: Int, owner: Class<*>?, name: String, signature: String, flags: Int)
      : this(arity, NoReceiver.NO_RECEIVER, owner, name, signature, flags)

  /**
   * Bit 0 marks a top-level declaration; for example, flags 5 gives isTopLevel true and a stored
   * flags value of 2.
   */
  private val isTopLevel: Boolean = (flags and 1) == 1 // 0x01
  private val flags: Int = flags shr 1

  override fun equals(other: Any?): Boolean{
    if(this === other) return true
    if(other !is CallableReference) return false

    return isTopLevel == other.isTopLevel &&
        arity == other.arity &&
        flags == other.flags &&
        receiver == other.receiver &&
        owner == other.owner &&
        name == other.name &&
        signature == other.signature
  }

  override fun hashCode(): Int {
    var result = receiver?.hashCode() ?: 0
    result = 31 * result + (owner?.hashCode() ?: 0)
    result = 31 * result + name.hashCode()
    result = 31 * result + signature.hashCode()
    // Adds 1231 or 1237 for the boolean, the same values Java uses for Boolean hashes.
    result = 31 * result + (if(isTopLevel) 1231 else 1237)
    result = 31 * result + arity
    result = 31 * result + flags
    return result
  }

  override fun toString(): String{
    return ReflectionSupport.renderToString(this)
  }

  fun getOwner(): DeclarationContainer? {
    if(owner == null) return null

    // A top-level owner class is wrapped as a package container, any other as a class container.
    return if(isTopLevel) ReflectionSupport.packageContainer(owner) else ReflectionSupport.classContainer(owner)
  }
}
