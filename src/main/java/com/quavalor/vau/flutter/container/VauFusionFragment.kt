/*
 * Fusion container fragment that adds nothing to its base class.
 */
package com.quavalor.vau.flutter.container

import com.melvono.fusion.container.FusionFragment

class VauFusionFragment : FusionFragment() {

    companion object {
    }

}
