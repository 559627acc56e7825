package unnamed

/**
 * Thrown when there was an error cloning credential data.
 */
public class CredentialDataCloneException : CredentialException("androidx.credentials.TYPE_DATA_CLONE_ERROR") {

  /**
   * Empty companion object, present so extension members can attach to the class.
   */
  public companion object
}
