/*
 * Account listener whose two ShareAccountInfoData callbacks default to no-ops, so implementers
 * override only the callbacks they use.
 */
package unnamed;

import com.quavalor.vau.business.init.bean.ShareAccountInfoData;

public interface ShareAccountListener extends AccountListenerDefaults {
    default void onAccountInfo(ShareAccountInfoData shareAccountInfo) {
    }

    default void onAccountInfoChanged(ShareAccountInfoData shareAccountInfo) {
    }
}
