package com.telnevio.smartv3.ui.sport

/** The second design of the workout detail; it shows the same record. */
class SportDetailV2Activity : SportDetailActivity()
