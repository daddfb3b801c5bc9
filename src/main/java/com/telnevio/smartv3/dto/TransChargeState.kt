package com.telnevio.smartv3.dto

/** How much translation time the user has left: enough, too little, or none until topped up. */
enum class TransChargeState {
    Sufficient,
    Insufficient,
    NeedCharge,
}
