package com.telnevio.device.connector

/** The connector under the name the earphone's callbacks use: one thing with [DeviceConnector]. */
typealias BaseConnector<T> = DeviceConnector<T>
