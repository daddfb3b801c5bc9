package com.telnevio.smartv3.ui.contactpicker

import android.os.Parcel
import android.os.Parcelable

/** A phone number of a contact. */
class PhoneNumber(var number: String = "") : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(number)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PhoneNumber> {
        override fun createFromParcel(source: Parcel) = PhoneNumber(source.readString() ?: "")
        override fun newArray(size: Int) = arrayOfNulls<PhoneNumber>(size)
    }
}

/** A contact picked from the phone's address book: its name and phone numbers. */
class ContactResult(
    var displayName: String? = null,
    var phoneNumbers: MutableList<PhoneNumber> = mutableListOf(),
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(displayName)
        dest.writeTypedList(phoneNumbers)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?) = other is ContactResult && other.displayName == displayName &&
        other.phoneNumbers.map { it.number } == phoneNumbers.map { it.number }

    override fun hashCode() = (displayName?.hashCode() ?: 0) * 31 + phoneNumbers.map { it.number }.hashCode()

    companion object CREATOR : Parcelable.Creator<ContactResult> {
        override fun createFromParcel(source: Parcel) =
            ContactResult(source.readString(), source.createTypedArrayList(PhoneNumber)!!.toMutableList())

        override fun newArray(size: Int) = arrayOfNulls<ContactResult>(size)
    }
}

/** Which contacts the picker offers: those with a phone number, or all. */
enum class LimitColumn { NONE, PHONE }
