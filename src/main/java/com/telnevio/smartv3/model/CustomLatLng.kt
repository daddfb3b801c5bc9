package com.telnevio.smartv3.model

/** The route point of the map code, the same class under the name the map helpers import. */
typealias CustomLatLng = com.telnevio.smartwatch.model.CustomLatLng
