/*
 * Builds the card list for a health-status dashboard screen and rebuilds it when the card editor
 * reports a saved change. showCard clears and refills the shared showList on each call. Step and
 * sport-record cards come first, then flag-gated banner, report and today-data cards. Metric cards
 * follow in the order named by the comma-separated cardOrder string, grouped inside one functions
 * card, with an edit card last. Tapping the edit card starts the editor for a result, and
 * onActivityResult calls renderCards only when that result is RESULT_OK.
 */
package com.telnevio.smartv3.ui.status

import android.app.Activity
import android.content.Intent
import android.view.View
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.ClickGuard
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.NonNull2
import com.android.mltcode.paycertificationapi.SpStore
import com.angcyo.dsladapter.DslAdapterItem
import com.blankj.utilcode.util.BarUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.ui.login.LoginReminderActivity
import com.telnevio.smartv3.ui.status.item.BloodGlucose2Item
import com.telnevio.smartv3.ui.status.item.BloodGlucose2Item2
import com.telnevio.smartv3.ui.status.item.BloodOxyGen2Item
import com.telnevio.smartv3.ui.status.item.BloodPressure2Item
import com.telnevio.smartv3.ui.status.item.EditCardItem
import com.telnevio.smartv3.ui.status.item.Electrocardiogram2Item
import com.telnevio.smartv3.ui.status.item.HeartRate2Item
import com.telnevio.smartv3.ui.status.item.HeathReports2Item
import com.telnevio.smartv3.ui.status.item.Hrv2Item
import com.telnevio.smartv3.ui.status.item.MainSportRecord2Item
import com.telnevio.smartv3.ui.status.item.MainStatusFunctionsItem
import com.telnevio.smartv3.ui.status.item.MainStep2Item
import com.telnevio.smartv3.ui.status.item.Pressure2Item
import com.telnevio.smartv3.ui.status.item.Sleep2Item
import com.telnevio.smartv3.ui.status.item.Temperature2Item
import com.telnevio.smartv3.ui.status.item.TodayDataItem
import com.telnevio.smartv3.ui.status.item.Weight2Item

class MainStatus2Fragment : MainStatusFragment() {


    /**
     * Runs the base setup first, then pushes the view with id srf down by the status bar height so
     * the list starts below the status bar instead of under it.
     */
    override fun initView() {
        super.initView()
        BarUtils.addMarginTopEqualStatusBarHeight(mView.findViewById<View>(R.id.srf))
        // Passing false tells RecyclerView that its own size may change with adapter content, so
        // it does not skip layout passes when cards are added or removed.
        recyclerView.setHasFixedSize(false)
    }

    /**
     * The 8563 checked here must equal the request code passed in the edit card's click handler,
     * or a saved order would never trigger a rebuild; a cancelled editor leaves the cards
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // the card editor saved a new card order
        if (requestCode == 8563 && resultCode == Activity.RESULT_OK) renderCards()
    }


    /**
     * Layout resource for this fragment; initView looks up the srf view inside the view hierarchy
     * it produces.
     */
    override fun layoutId(): Int {
        return R.layout.v2_fragment_srf_rv
    }

    /**
     * Rebuilds the card list and returns the same showList instance it filled, so callers see a
     * list that this method clears and refills on every call.
     */
    @NonNull2
    override fun showCard(): ArrayList<DslAdapterItem?> {
        // Without clearing, each renderCards would append a second copy of every card to the
        // shared list.
        showList.clear()
        // The step and sport-record cards are added unconditionally, so they always sit at
        // positions 0 and 1.
        showList.add(MainStep2Item())
        showList.add(MainSportRecord2Item())

        // The banner goes above the metric cards only when not on a dev or test server alias; the
        // mirrored check after the functions card places it below them otherwise, so at most one
        // of the two blocks adds it per call.
        if (!AppFeatureGate.isDevOrTestServerAlias()
            && DeviceCapabilities.shouldShowOtherAds() ) {
            // bannerItem is filled from adBannerItem on first need and then reused; if
            // adBannerItem is null, nothing is added and the next call tries again.
            if (bannerItem == null) {
                bannerItem = adBannerItem
            }
            bannerItem?.let { showList.add(it) }
        }
        // The health report card needs online watch faces enabled and the report not hidden;
        // either flag alone keeps it out.
        if (AppFeatureGate.isOnlineWatchFace() && !AppFeatureGate.isHealthReportHidden()) {
            showList.add(HeathReports2Item())
        }
        if (AppFeatureGate.isTodayDataEnabled()) {
            showList.add(TodayDataItem().apply {
                // ClickGuard.canClick gates the launch so that rapid repeated taps do not open
                // several copies of the activity.
                itemClick = {
                    if (ClickGuard.canClick()) {
                        startActivity(
                            Intent(
                                activity,
                                TodayHealthyDataActivity::class.java
                            )
                        )
                    }
                }
            })
        }
        // Metric cards are collected here rather than in showList, because they are shown together
        // inside one functions card.
        val itemList = ArrayList<DslAdapterItem>()
        // Each comma-separated token picks one card, in token order, and unknown tokens are
        // skipped; for example "sleep,heart_rate,foo" gives a sleep card and then a heart-rate
        // card. Repeated tokens add repeated cards, and an empty cardOrder yields one empty token,
        // so no metric card is added.
        cardOrder.split(",").forEach {
            when (it) {
                "heart_rate" -> {
                    itemList.add(HeartRate2Item().apply {
                        itemClick = {
                            if (ClickGuard.canClick()) {
                                startActivity(
                                    Intent(activity, HeartRateActivity::class.java)
                                )
                            }
                        }
                    })
                }

                "blood_pressure" -> {
                    itemList.add(BloodPressure2Item().apply {
                        itemClick = {
                            if (ClickGuard.canClick()) {
                                startActivity(
                                    Intent(activity, BloodPressureActivity::class.java)
                                )
                            }
                        }
                    })
                }

                "blood_glucose2" -> {
                    itemList.add(BloodGlucose2Item2().apply {
                        // The stored user JSON is parsed on every tap; when Gson returns null for
                        // an absent string, a default AppUser is used instead. IS_SELECT_LOGIN
                        // defaults to true when unset.
                        itemClick = {
                            var appUser: AppUser = Gson().fromJson(
                                SpStore.getUserSp().getString(AppUser::class.java.name),
                                AppUser::class.java
                            ) ?: AppUser()
                            val isSelectLogin = SpStore.getUserSp().getBoolean("IS_SELECT_LOGIN", true)
                            if (isSelectLogin && appUser.identity.isNotEmpty()) {
                                if (ClickGuard.canClick()) {
                                    startActivity(
                                        Intent(activity, BloodGlucose2Activity::class.java)
                                    )
                                }
                            } else {
                                // This branch starts the reminder without consulting ClickGuard,
                                // so quick repeated taps here are not throttled.
                                startActivity(
                                    Intent(activity, LoginReminderActivity::class.java)
                                )
                            }
                        }
                    })
                }

                "temperature" -> {
                    itemList.add(Temperature2Item().apply {
                        itemClick = {
                            if (ClickGuard.canClick()) {
                                startActivity(
                                    Intent(activity, TemperatureActivity::class.java)
                                )
                            }
                        }
                    })
                }

                "sleep" -> {
                    itemList.add(Sleep2Item().apply {
                        itemClick = {
                            if (ClickGuard.canClick()) {
                                startActivity(
                                    Intent(activity, SleepActivity::class.java)
                                )
                            }
                        }
                    })
                }

                "hrv" -> {
                    itemList.add(Hrv2Item().apply {
                        itemClick = {
                            if (ClickGuard.canClick()) {
                                startActivity(
                                    Intent(activity, HrvActivity::class.java)
                                )
                            }
                        }
                    })
                }

                "ecg" -> {
                    itemList.add(Electrocardiogram2Item().apply {
                        itemClick = {
                            if (ClickGuard.canClick()) {
                                startActivity(
                                    Intent(activity, ElectrocardiogramActivity::class.java)
                                )

                            }
                        }
                    })
                }

                "blood_oxygen" -> {
                    itemList.add(BloodOxyGen2Item().apply {
                        itemClick = {
                            if (ClickGuard.canClick()) {
                                startActivity(
                                    Intent(activity, BloodOxyGenActivity::class.java)
                                )
                            }
                        }
                    })
                }

                "weight" -> {
                    itemList.add(Weight2Item().apply {
                        itemClick = {
                            if (ClickGuard.canClick()) {
                                startActivity(
                                    Intent(activity, WeightActivity::class.java)
                                )
                            }
                        }
                    })
                }

                "pressure" -> {
                    itemList.add(Pressure2Item().apply {
                        itemClick = {
                            if (ClickGuard.canClick()) {
                                startActivity(
                                    Intent(activity, PressureActivity::class.java)
                                )
                            }
                        }
                    })
                }

                "blood_glucose" -> {
                    itemList.add(BloodGlucose2Item().apply {
                        itemClick = {
                            if (ClickGuard.canClick()) {
                                startActivity(
                                    Intent(activity, BloodGlucoseActivity::class.java)
                                )
                            }
                        }
                    })
                }
            }

        }
        val functionsItem = MainStatusFunctionsItem()
        // The functions card is added even when itemList is empty, so the edit card always has a
        // card above it.
        functionsItem.setItems(itemList)
        showList.add(functionsItem)
        if (AppFeatureGate.isDevOrTestServerAlias() && DeviceCapabilities.shouldShowOtherAds() ) {
            if (bannerItem == null) {
                bannerItem = adBannerItem
            }
            bannerItem?.let { showList.add(it) }
        }
        // The edit card is always last in the list.
        showList.add(EditCardItem().apply {
            itemClick = {
                if (ClickGuard.canClick()) {
                    // request code for the card editor result
                    startActivityForResult(Intent(activity!!, EditCardActivity::class.java), 8563)
                }
            }
        })
        return showList
    }
}
