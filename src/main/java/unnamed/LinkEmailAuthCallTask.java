/*
 * Auth task that links an email credential to a user. execute wraps the completion source in a
 * result callback and sends an exchange request built from the credential and the task's tenant
 * id. onResponse builds the user from the returned account info, passes it with the token response
 * to the listener, and completes the task with that user.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.internal.zzad;
import com.google.firebase.auth.internal.zzx;

public final class LinkEmailAuthCallTask extends AuthTask {
    public final EmailAuthCredential credential;

    @Override
    public final String getApiName() {
        return "linkEmailAuthCredential";
    }

    public LinkEmailAuthCallTask(EmailAuthCredential emailAuthCredential) {
        super(2);
        // A null credential is rejected at construction with the given message.
        this.credential = (EmailAuthCredential) ArgumentChecks.checkNotNull(emailAuthCredential, "credential cannot be null");
    }

    @Override
    public final void execute(TaskCompletionSource taskCompletionSource, CallContext callContext) {
        this.callback = new ResultCallback(this, taskCompletionSource);
        callContext.send(new ExchangeRequest(this.credential.i1(this.tenantId), null, null), this.apiCallback);
    }

    @Override
    public final void onResponse() {
        zzad user = AuthUtils.buildUser(this.app, this.accountInfo);
        ((CallbackHandler) this.listener).onUserUpdated(this.tokenResponse, user);
        deliverResult(new zzx(user));
    }
}
