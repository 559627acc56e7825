/*
 * Wraps a TaskBase parameters object. toProto serializes it to a TemplateProto, taking it from the
 * parameters' own serialization for LegacyParameters, or from the global SerializationRegistry
 * otherwise. getParameters returns the stored object, or rebuilds one by parsing the proto's
 * bytes.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class ParametersWrapper {
    public final TaskBase parameters;

    public ParametersWrapper(TaskBase parameters) {
        this.parameters = parameters;
    }

    public static ParametersWrapper of(TaskBase parameters) {
        return new ParametersWrapper(parameters);
    }

    public final TaskBase getParameters() throws GeneralSecurityException {
        TaskBase current = this.parameters;
        // A non-null stored value is returned as is. Only a null value goes through serialization
        // and ParametersParser.parse.
        return current != null ? current : ParametersParser.parse(this.toProto().toByteArray());
    }

    public final TemplateProto toProto() {
        try {
            TaskBase current = this.parameters;
            // instanceof is false for null, so a null parameters value takes the registry branch.
            return current instanceof LegacyParameters ? ((LegacyParameters)current).getSerialization().getTemplate() : ((ParametersSerialization)SerializationRegistry.globalInstance().serializeParameters(this.parameters, ParametersSerialization.class)).getTemplate();
        }
        catch(GeneralSecurityException generalSecurityException) {
            // The checked GeneralSecurityException is wrapped in an unchecked
            // InternalParsingException, so toProto declares no checked exceptions.
            throw new InternalParsingException("Parsing parameters failed in getProto(). You probably want to call some Tink register function for " + this.parameters, generalSecurityException);
        }
    }
}
