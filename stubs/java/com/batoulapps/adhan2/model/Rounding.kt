/*
 * Stand-in for adhan2's Rounding (com.batoulapps.adhan2 is not served): how prayer times round
 * their seconds. Only the three choices the project's date helpers read.
 */
package com.batoulapps.adhan2.model

enum class Rounding {
    NEAREST,
    UP,
    NONE,
}
