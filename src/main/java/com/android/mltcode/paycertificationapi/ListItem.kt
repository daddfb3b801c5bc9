/*
 * Holds a mutable title and content pair, which toString prints labelled as Item.
 */
package com.android.mltcode.paycertificationapi

data class ListItem(var title: String, var content: String) {
    override fun toString(): String = "Item(title=$title, content=$content)"
}
