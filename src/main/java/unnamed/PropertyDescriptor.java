/*
 * Immutable description of one property: its Jackson type, an optional name, an accessor, an
 * optional type deserializer and a required flag. Changes are made through the with methods, which
 * return descriptors rather than modifying this one.
 */
package unnamed;

import com.fasterxml.jackson.databind.JavaType;

public final class PropertyDescriptor {
	public final JavaType type;
	public final NameValue nameInfo;
	public final ValueAccessor accessor;
	public final ValueTypeHandler typeDeserializer;
	public final boolean required;

	public PropertyDescriptor(JavaType t, NameValue name, ValueAccessor acc, ValueTypeHandler typeDeser, boolean req) {
		type = t;
		nameInfo = name;
		accessor = acc;
		typeDeserializer = typeDeser;
		required = req;
	}

	public static PropertyDescriptor create(JavaType type, NamedMember member, ValueAccessor acc, boolean req)
	{
		// A null member or a null simple name gives a null name, and create always leaves the type
		// deserializer null.
		String nameStr = (member == null) ? null : member.getSimpleName();
		NameValue name = (nameStr == null) ? null : new SimpleNameValue(nameStr);
		return new PropertyDescriptor(type, name, acc, null, req);
	}

	public PropertyDescriptor withRequired(boolean newValue) {
		// When the flag is unchanged, the same instance comes back. withTypeDeserializer has no
		// such check and always builds a new descriptor.
		if (newValue == required) {
			return this;
		}
		return new PropertyDescriptor(type, nameInfo, accessor, typeDeserializer, newValue);
	}

	public PropertyDescriptor withTypeDeserializer(ValueTypeHandler newTypeDeser) {
		return new PropertyDescriptor(type, nameInfo, accessor, newTypeDeser, required);
	}
}
