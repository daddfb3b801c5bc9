package com.telnevio.smartv3.model

/** A contact as the watch keeps it: a name (none is sent as empty) and one phone number. */
class Contact(name: String?, val phone: String) {
    val name: String = name.orEmpty()

    override fun toString() = "Contact(name=$name, phone=$phone)"
}
