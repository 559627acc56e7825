/*
 * Adapts a phone verification response to auth completion, and passes errors straight to the
 * delegate. A response carrying an SMS code sets the task to status 17025, with the result of
 * PhoneAuthCredential.k1 on the verification id and code. Otherwise its tokens are wrapped in a
 * zzahd and sign-in is finished through AuthRequestHandler.completeSignIn.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzahd;
import com.google.firebase.auth.PhoneAuthCredential;

import java.util.Objects;

public final class PhoneAuthCallbackAdapter implements AuthCallback {
    public final TaskSource taskSource;
    public final AuthCallback delegate;
    public final CallbackHolder callbackHolder;

    public PhoneAuthCallbackAdapter(CallbackHolder callbackHolder, TaskSource taskSource, AuthCallback delegate) {
        this.taskSource = taskSource;
        this.delegate = delegate;
        Objects.requireNonNull(callbackHolder);
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final void onError(String s) {
        this.delegate.onError(s);
    }

    @Override
    public final void onSuccess(Object obj) {
        PhoneVerificationResponse response = (PhoneVerificationResponse) obj;
        // TextUtils.isEmpty treats null and an empty code alike, so a missing code takes the token
        // path below.
        if (!TextUtils.isEmpty(response.getSmsCode())) {
            this.taskSource.setStatusAndResult(new Status(17025), PhoneAuthCredential.k1(response.getVerificationId(), response.getSmsCode()));
            return;
        }
        // The expiry is boxed to Long and the token type is fixed to Bearer.
        zzahd token = new zzahd(response.getAccessToken(), response.getRefreshToken(), Long.valueOf(response.getExpiresIn()), "Bearer");
        AuthRequestHandler.completeSignIn(this.callbackHolder.callback, token, null, "phone", response.getPhoneNumber(), null, this.taskSource, this.delegate);
    }
}
