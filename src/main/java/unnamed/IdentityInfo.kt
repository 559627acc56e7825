/*
 * Builds an IdentityInfo from an AccountStore by awaiting two separate tasks, a token from
 * getAuthResult(false) and an id from getId(), each in its own try so that one failing does not
 * stop the other.
 */
package unnamed

import kotlinx.coroutines.tasks.await

class IdentityInfo private constructor(val id: String, val token: String) {

    companion object {
        // A lookup that fails leaves its value as an empty string
        suspend fun fetchIdentity(accountStore: AccountStore):IdentityInfo{
            var token = ""
            var id = ""

            try {
                token = accountStore.getAuthResult(false).await().token;
            }catch (e: Exception){
                token = ""
            }

            try {
                id = accountStore.getId().await();
            }catch (e: Exception){
                id = ""
            }
            return IdentityInfo(id, token)
        }
    }
}
