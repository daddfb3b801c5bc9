package com.telnevio.smartv3.start;

import android.content.Context;
import com.android.mltcode.paycertificationapi.PreferenceKeys;
import com.android.mltcode.paycertificationapi.SpStore;
import com.telnevio.smartv3.network.standin.StandInServer;

/** Starts the stand-ins from stubs/ that a run of the app needs (the server, the watch) on this machine. */
public final class StandIns {
    private StandIns() {
    }

    public static void start(Context context) {
        // The maker's server: Api.BASE_URL reads this preference.
        SpStore.INSTANCE.getDefaultSp().put(PreferenceKeys.API_BASE_URL, StandInServer.start().baseUrl());
        // The watch faces' file host: the files the server keeps.
        SpStore.INSTANCE.getDefaultSp().put(PreferenceKeys.WATCHFACE_URL, StandInServer.start().baseUrl() + "/files");
        // The signed-in user (the app's sign-in screen is not here): START_USER names their identity.
        String user = System.getenv("START_USER");
        if (user != null && !user.isEmpty()) SpStore.INSTANCE.getUserSp().put("com.telnevio.smartv3.model.AppUser", "{\"identity\":\"" + user + "\"}");
        // START_WATCH names the stand-in watch's model (SW01 if unset).
        String model = System.getenv("START_WATCH");
        com.telnevio.standin.watch.StandInWatch watch = com.telnevio.standin.watch.StandInWatchGatt.start(model == null || model.isEmpty() ? com.telnevio.standin.watch.StandInWatch.NAME : model);
        // The server knows the watch's model (its name): it is in the online device list the add-device screen fetches.
        StandInServer.start().putDeviceConfig(watch.getName(), new java.util.LinkedHashMap<>());
        // It offers the watch an AGPS file (latest_agps), which the GPS screens and the AGPS sync download.
        StandInServer.start().putAgps(watch.getName(), new byte[2048]);
        // The watch reaches that server through the phone's network proxy: it asks for its payment state.
        watch.setOnline(true);
        watch.setFetchUrl(StandInServer.start().baseUrl() + "/pay/getDeviceState?macAddress=" + watch.getAddress());
        // START_BOUND=1: a phone in use, the consent given and the watch bound.
        if ("1".equals(System.getenv("START_BOUND"))) {
            com.android.mltcode.paycertificationapi.PreferenceHolder.INSTANCE.getPrefs().put(PreferenceKeys.PRIVACY_AGREE, true, true);
            com.android.mltcode.paycertificationapi.EventBus.getDefault().post(true, PreferenceKeys.PRIVACY_AGREE);
            // The watch is bound as the add-device screen binds it; the screen opens once it has said who it is.
            com.valrevia.smable3.component.BleConnector.INSTANCE.setAddress(watch.getAddress()).connect(true);
            for (int i = 0; i < 100 && com.valrevia.smable3.component.BleCache.INSTANCE.getMDeviceInfo() == null; i++) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            }
        }
    }
}
