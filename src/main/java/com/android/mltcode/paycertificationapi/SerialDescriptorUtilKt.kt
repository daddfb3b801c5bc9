/*
 * Links type descriptors to Kotlin classes: a descriptor's class comes from a contextual wrapper,
 * or recursively from the descriptor a wrapper reports as original, and is null otherwise. The
 * registry helpers use that class to look up the serializers registered for it and return their
 * descriptors, giving an empty list or null when there is no class or no registration.
 */
package com.android.mltcode.paycertificationapi

import kotlin.reflect.KClass

/**
 * 描述符所关联的类型[KClass]。
 *
 * @return 关联的[KClass]，没有关联时返回null。
 */
@ExperimentalSerializerApi
public val TypeDescriptor.descriptorClass: KClass<*>?
    get() = when (this) {
        is ContextualClassDescriptor -> kClass
        is DescriptorWrapper -> original().descriptorClass
        else -> null
    }

/**
 * 创建一个包装此描述符的新描述符，并关联给定的类。
 *
 * @param context 与新描述符关联的类。
 */
public fun TypeDescriptor.withContextualClass(context: KClass<*>): TypeDescriptor {
    return ContextualClassDescriptor(this, context)
}

@ExperimentalSerializerApi
public fun SerializerRegistry.getContextualDescriptors(descriptor: TypeDescriptor): List<TypeDescriptor> {
    val kClass = descriptor.descriptorClass
        ?: return emptyList()
    // 从模块实现中取出为该类注册的序列化器
    val serializers = (this as kotlinx.serialization.modules.Ol).Ol[kClass]?.values ?: emptyList()
    return serializers.map {    it.descriptor }
}

/**
 * 获取描述符关联类在此模块中注册的上下文序列化器的描述符。
 */
@ExperimentalSerializerApi
public fun SerializerRegistry.getContextualDescriptor(descriptor: TypeDescriptor): TypeDescriptor? {
    return descriptor.descriptorClass
        ?.let { getContextual(it) }
        ?.descriptor
}
