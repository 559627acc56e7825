/*
 * Returns true only for the ShutDown render state; every other state gives false.
 */
package unnamed

/**
 * 判断状态是否为 ShutDown
 */
class ShutDownCheck {

    suspend fun check(state: RenderEngine.RenderState): Boolean {
        if (state == RenderEngine.RenderState.ShutDown) {
            return true
        }
        return false
    }
}
