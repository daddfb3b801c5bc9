package com.telnevio.smartv3.model

/** Base of the small data classes that the app keeps as JSON (through Gson) in its preferences. */
abstract class JsonFieldContainer
