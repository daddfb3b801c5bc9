package com.android.mltcode.paycertificationapi;

import com.garmin.fit.oLo;

public interface FitDataListener {

    void onMessage(oLo mesg);//消息处理方法
}
