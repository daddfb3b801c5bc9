/*
 * Keeps the team sports list as a JSON array in user preferences, under a key that ends with the
 * user identity, so each identity has its own list.
 */
package com.android.mltcode.paycertificationapi

import com.google.gson.Gson
import com.google.gson.JsonParser

object TeamSportsStore {
    fun getStorageKey(): String {
        return "MY_TEAM_SPORTS_LIST_${AppFeatureGate.getUserIdentity()}"
    }

    fun clearSportsList() {
        SpStore.userSp.put(getStorageKey(), Gson().toJson(emptyList<TeamSportItem>()))
    }

    fun saveSportsList(list: List<TeamSportItem>) {
        SpStore.userSp.put(getStorageKey(), Gson().toJson(list))
    }

    fun loadSportsList(): List<TeamSportItem> {
        val sp = SpStore.userSp
        val key = getStorageKey()
        // Any exception while reading, parsing or mapping the stored value gives an empty list
        // instead of an error.
        return try {
            JsonParser.parseString(sp.getString(key)).asJsonArray
                .map { element ->
                    Gson().fromJson(element, TeamSportItem::class.java)
                }
        } catch (_: Exception) {
            emptyList()
        }
    }
}
