package com.brinomex.androidbase.io

/** Where a file of the app is kept: the app's internal storage or its external files. */
enum class Location {
    INTERNAL,
    EXTERNAL,
}
