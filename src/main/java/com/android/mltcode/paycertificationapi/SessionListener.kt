package com.android.mltcode.paycertificationapi

/**
 * The manager's listener of its proxy session: every session event, to be handled.
 */
internal interface SessionListener : SessionObserver
