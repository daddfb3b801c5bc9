/*
 * Builds dotted string tags for serial descriptor elements by joining the current tag's path to
 * the element name, and subclasses can override the naming and joining.
 */
package com.android.mltcode.paycertificationapi

@ExperimentalSerializationApi
abstract class DescriptorPathResolver : TaggedValueCoder<String>() {

    open fun elementName(descriptor: SerialDescriptor, index: Int): String = descriptor.getElementName(index)

    final override fun SerialDescriptor.getElementPath(index: Int): String {
        val nestedName: String = elementName(this, index)
        return resolveNestedPath(nestedName)
    }

    fun resolveNestedPath(nestedName: String): String {
        return joinPath(currentTagOrNull().orEmpty(), nestedName)
    }

    /**
     * For example, parent "user" and child "name" give "user.name", and an empty parent gives just
     * "name".
     */
    open fun joinPath(parentName: String, childName: String): String = if (parentName.isEmpty()) childName else "$parentName.$childName"
}
