package com.android.mltcode.paycertificationapi

/**
 * Marks a method of an object registered with EventBus that receives the events posted under [tag].
 * The method takes one parameter; an event reaches it when its data fits that parameter's type.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Subscribe(val tag: String)
