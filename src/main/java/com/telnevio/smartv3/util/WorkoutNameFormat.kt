package com.telnevio.smartv3.util

/** A sport's name on one line, as a grid cell shows it. */
fun String.formatWorkoutName(): String = replace('\n', ' ').trim()
