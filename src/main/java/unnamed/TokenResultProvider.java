/*
 * Supplies a TokenResult on request.
 */
package unnamed;

public interface TokenResultProvider {
  TokenResult getTokenResult();
}
