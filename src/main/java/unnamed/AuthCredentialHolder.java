/*
 * Carries an auth provider id, a list of factors and a credential object together in public,
 * mutable fields, with a getter for each.
 */
package unnamed;

import com.google.firebase.auth.zzc;

import java.util.List;

public final class AuthCredentialHolder {
   public String providerId;
   public List factors;
   public zzc credential;

   public AuthCredentialHolder(String providerId, List factors, zzc credential) {
      super();
      this.providerId = providerId;
      this.factors = factors;
      this.credential = credential;
   }

   public final zzc getCredential() {
      return this.credential;
   }

   public final String getProviderId() {
      return this.providerId;
   }

   public final List getFactors() {
      // This getter returns the result of ListUtils.copyOf rather than the field itself, unlike
      // the other getters.
      return ListUtils.copyOf(this.factors);
   }
}
