/*
 * An auth operation that links a phone credential to the current user. execute sends the user's
 * zze() value and the mapped credential to AuthApi.linkPhoneCredential. onSuccess builds a user
 * from the response, passes it and the token response to the listener, and completes with a zzx
 * result.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.internal.zzad;
import com.google.firebase.auth.internal.zzx;

public final class LinkPhoneAuthOperation extends AuthOperation {
    public final PhoneAuthCredential credential;

    public LinkPhoneAuthOperation(PhoneAuthCredential credential) {
        super(2);
        // A null credential fails here with the given message before anything is stored.
        Preconditions7.checkNotNull(credential, "credential cannot be null");
        this.credential = credential;
    }

    @Override
    public final void execute(TaskCompletionSource taskCompletionSource, AuthApi authApi) {
        // Each execute call creates a new OperationCompletionCallback tied to the caller's
        // TaskCompletionSource.
        this.completionCallback = new OperationCompletionCallback(this, taskCompletionSource);
        authApi.linkPhoneCredential(new LinkPhoneCredentialRequest(this.user.zze(), PhoneCredentialMapper.map(this.credential)), this.callback);
    }

    @Override
    public final void onSuccess() {
        zzad linkedUser = UserConverter.createUser(this.app, this.userResponse);
        ((UserUpdateListener) this.listener).onUserUpdated(this.tokenResponse, linkedUser);
        // The listener is notified before setResult completes the operation.
        setResult(new zzx(linkedUser));
    }

    @Override
    public final String getOperationName() {
        return "linkPhoneAuthCredential";
    }
}
