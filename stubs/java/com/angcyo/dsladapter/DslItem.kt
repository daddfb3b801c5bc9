// Stand-in for DslAdapter (not served): the top-level form of dslItem that callers import; it adds the row through the adapter's own.
package com.angcyo.dsladapter

fun DslAdapter.dslItem(layoutId: Int, config: DslAdapterItem.() -> Unit = {}): DslAdapterItem = this.dslItem(layoutId, config)
