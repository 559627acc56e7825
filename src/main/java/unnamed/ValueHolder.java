/*
 * Holds one CredentialData reference fixed at construction, which may be null.
 */
package unnamed;

public final class ValueHolder {
    public final CredentialData value;

    public ValueHolder(CredentialData value) {
        this.value = value;
    }

    public final CredentialData getValue() {
        return this.value;
    }
}
