package unnamed

/**
 * The type string is fixed, so every instance reports this same error type.
 */
class TypeInUseAttributeErrorException :
    CredentialException2("androidx.credentials.TYPE_IN_USE_ATTRIBUTE_ERROR") {
    companion object
}
