/*
 * Value holder whose equality, hash and toString come only from the token string, through
 * ObjectHelpers.
 */
package unnamed;

public class Token {
	/**
	 * The field is mutable, and changing it changes hashCode and equality.
	 */
	public String token;

	public Token(String token) {
		this.token = token;
	}

	public boolean equals(Object other) {
		if (!(other instanceof Token)) {
			return false;
		} else {
			return ObjectHelpers.equal(this.token, ((Token)other).token);
		}
	}

	public int hashCode() {
		return ObjectHelpers.hash(token);
	}

	public String toString() {
		return ObjectHelpers.toStringHelper(this).add("token", token).toString();
	}
}
