/*
 * Picks WeChat credentials from string resources: credentialVersion 1 selects the new id and
 * secret, and any other value selects the original pair.
 */
package com.android.mltcode.paycertificationapi

import android.content.Context
import com.telnevio.androidthirdpartylogin.R

var credentialVersion: Int = 0

/**
 * Get WeChat AppId
 */
fun getWeChatAppId(context: Context): String = if (credentialVersion == 1) {
    context.getString(R.string.we_chat_app_id_new)
} else {
    context.getString(R.string.we_chat_app_id)
}

/**
 * Get WeChat AppSecret
 */
fun getWeChatAppSecret(context: Context): String = if (credentialVersion == 1) {
    context.getString(R.string.we_chat_app_secret_new)
} else {
    context.getString(R.string.we_chat_app_secret)
}
