/*
 * Holds a select clause's payload and its selection, registration and optional cancellation
 * callbacks as plain values; onCancellation defaults to null.
 */
package com.android.mltcode.paycertificationapi

class SelectClause<Q>(
    override val payload: Any,
    override val onSelected: (Any, SelectInstance<*>, Any?) -> Unit,
    override val regFunc: (Any, Any?, Any?) -> Any?,
    override val onCancellation: ((SelectInstance<*>,Any?,Any?) -> (Throwable) -> Unit)? = null,
): SelectInterface<Q>{

}
