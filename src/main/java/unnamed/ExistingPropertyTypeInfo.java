/*
 * Type info whose inclusion is Jackson's EXISTING_PROPERTY, meaning the type id is read from a
 * property the value already has. The resolver, type and property name are passed to TypeInfoBase
 * unchanged.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

public class ExistingPropertyTypeInfo extends TypeInfoBase
{
    public ExistingPropertyTypeInfo(final TypeIdResolver idResolver, final JavaType javaType, final String propertyName) {
        super(idResolver, javaType, propertyName);
    }

    @Override
    public JsonTypeInfo.As getInclusion() {
        return JsonTypeInfo.As.EXISTING_PROPERTY;
    }

    @Override
    public ExistingPropertyTypeInfo withType(final JavaType javaType) {
        // When given the same type reference it returns itself. Otherwise it returns a new
        // instance that keeps the resolver and property name.
        if (this.javaType == javaType) {
            return this;
        }
        return new ExistingPropertyTypeInfo(this.idResolver, javaType, this.propertyName);
    }
}
