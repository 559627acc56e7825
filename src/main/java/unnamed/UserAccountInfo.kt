/*
 * Serializable base type whose account and serverId values are read from the current account store
 * when each instance is constructed, and serialized under those keys.
 */
package unnamed

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@StabilityInferred(parameters = 0)
sealed class UserAccountInfo() : Serializable {
    @SerializedName("account")
    val account: String = ProviderHolder.provider().accountStore().currentAccount().accountNumber()

    @SerializedName("serverId")
    val serverId: String = ProviderHolder.provider().accountStore().serverId()
}
