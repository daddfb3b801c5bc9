package com.android.mltcode.paycertificationapi

/** The game SDK's list answer and G-sensor question, under the names GameStoreManager uses. */
typealias SMGameCallback<T> = com.tenmeter.smlibrary.listener.SMGameCallback<T>
typealias ISMGameGSensorListener = com.tenmeter.smlibrary.listener.ISMGameGSensorListener

/** A watch was bound before, or a user is signed in: the game's member pages need one of them. */
fun AppFeatureGate.hasLastDeviceOrUser(): Boolean = isBoundWithLastDevice() || getUserIdentity().isNotEmpty()

/** The app runs abroad (AO): Google's web view opens the pay page. */
fun AppFeatureGate.isAoEnabled(): Boolean = isNotInChina()

/** The app runs abroad (AO): the member pages are the English ones. */
fun AppFeatureGate.isFeatureAO(): Boolean = isNotInChina()
