/*
 * Holds a Google sign-in account and its Status in final fields, and exposes the status through
 * the ResultValue contract.
 */
package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class SignInResult implements ResultValue {

    public final GoogleSignInAccount signInAccount;

    public final Status status;

    /**
     * Neither argument is checked for null; both are stored as given.
     */
    public SignInResult(GoogleSignInAccount googleSignInAccount, Status status) {
        this.signInAccount = googleSignInAccount;
        this.status = status;
    }

    public GoogleSignInAccount getAccount() {
        return this.signInAccount;
    }

    @Override // unnamed.ResultValue
    public Status getStatus() {
        return this.status;
    }
}
