package com.baidu.mapclient.liteapp

/** What a navigation guide image is drawn for: the watch guides walks and rides (its bike-and-walk navigation). */
enum class NavType {
    WALK,
    RIDE,
}
