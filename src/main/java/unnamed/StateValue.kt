/*
 * Wraps one nullable value; toString renders it as State1(a=value).
 */
package unnamed

data class StateValue(val value: Any?) {
    override fun toString(): String = "State1(a=$value)"
}
