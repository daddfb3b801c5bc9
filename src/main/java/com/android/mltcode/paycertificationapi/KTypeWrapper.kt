/*
 * Wraps a KType and delegates every property to origin, but redefines equality. A wrapper equals
 * only another wrapper with an equal origin whose classifiers are both KClass with the same Java
 * class. hashCode follows origin.
 */
package com.android.mltcode.paycertificationapi

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection

internal class KTypeWrapper(@JvmField val origin: KType) : KType {
    override val annotations: List<Annotation>
        get() = origin.annotations
    override val arguments: List<KTypeProjection>
        get() = origin.arguments
    override val classifier: KClassifier?
        get() = origin.classifier
    override val isMarkedNullable: Boolean
        get() = origin.isMarkedNullable


    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        // A bare KType yields a null origin here, so it never equals a wrapper.
        if (origin != (other as? KTypeWrapper)?.origin) {
            return false
        }

        //如果origin相同且classifier也都是class, 进一步比较class
        val thisClassifier = classifier
        val otherClassifier = (other as? KType)?.classifier
        // Equal origins with non-class classifiers, such as type parameters, still compare
        // unequal.
        if (thisClassifier is KClass<*> && otherClassifier is KClass<*>) {
            return thisClassifier.java == otherClassifier.java
        }
        return false
    }

    /**
     * Consistent with equals, because equal wrappers always have equal origins.
     */
    override fun hashCode(): Int {
        return origin.hashCode()
    }

    override fun toString(): String {
        return "KTypeWrapper: $origin"
    }
}
