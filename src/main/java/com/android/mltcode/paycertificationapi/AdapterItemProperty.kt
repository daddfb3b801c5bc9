/*
 * Property delegate for DslAdapterItem fields: reads return the stored value, and writes store the
 * new value, then mark the item for update and call updateAdapterItem with updateTag only when the
 * value actually changed.
 */
package com.android.mltcode.paycertificationapi

import com.angcyo.dsladapter.DslAdapterItem
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**更新适配器内的Item属性*/
class AdapterItemProperty<T : Any?>(var value: T, val updateTag: Any? = 1) :
    ReadWriteProperty<DslAdapterItem, T> {

    override fun setValue(thisRef: DslAdapterItem, property: KProperty<*>, value: T) {
        val old = this.value
        this.value = value
        if (old != value) {
            //属性变化后, 通知更新
            thisRef.setItemUpdateFlag(true)
            thisRef.updateAdapterItem(this.updateTag)
        }
    }

    override fun getValue(thisRef: DslAdapterItem, property: KProperty<*>): T = value
}
