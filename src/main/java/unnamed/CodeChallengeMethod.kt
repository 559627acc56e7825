package unnamed

/**
 * PKCE 的 code_challenge_method
 */
enum class CodeChallengeMethod constructor(value: String = "S256") {
    /**
     * Each constant carries its PKCE method string exactly, with plain in lower case.
     */
    S256("S256"),
    PLAIN("plain");
}
