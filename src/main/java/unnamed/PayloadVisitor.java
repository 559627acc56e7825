/*
 * Visitor contract for request payloads, with one abstract method for each request kind, including
 * the zzaij session payload. Every method also takes the AuthCallback supplied by the caller, and
 * a concrete subclass provides the handling for each kind.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzaij;

public abstract class PayloadVisitor {
    public abstract void visitUser(UserRequest user, AuthCallback callback);

    public abstract void visitProfile(ProfileRequest profile, AuthCallback callback);

    public abstract void visitSetting(SettingRequest setting, AuthCallback callback);

    public abstract void visitAccount(AccountRequest account, AuthCallback callback);

    public abstract void visitSearch(SearchRequest search, AuthCallback callback);

    public abstract void visitQuery(QueryRequest query, AuthCallback callback);

    public abstract void visitToken(TokenRequest token, AuthCallback callback);

    public abstract void visitSession(zzaij session, AuthCallback callback);
}
