/*
 * Matches an element to a request object by its kind and executes it with the given field type.
 */
package unnamed

/**
 * StatusValue and JsonNull share one branch and are cast to PrimitiveValue; because when is used
 * as an expression, it must cover every ValueType.
 */
fun <ValueNode> DispatcherProvider3.executeRequest(element: ValueType, fieldType: KSerializerArgument<ValueNode>): ValueNode? =
    (when (element) {
        is ScalarType -> ScalarRequest(this, element)
        is ListType -> ListRequest(this, element)
        is StatusValue, JsonNull -> PrimitiveInput(this, element as PrimitiveValue)
    }).execute(fieldType)

/**
 * Unlike executeRequest, this also gives ScalarRequest the field name and the field type's
 * descriptor.
 */
fun <ValueNode> DispatcherProvider3.executeNamedRequest(
    fieldName: String,
    element: ScalarType,
    fieldType: KSerializerArgument<ValueNode>
): ValueNode? = ScalarRequest(this, element, fieldName, fieldType.descriptor).execute(fieldType)
