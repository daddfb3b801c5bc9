package com.android.mltcode.paycertificationapi;

import android.graphics.Path;

public interface PathShape extends AnimationLayer {
    Path getPath();
}
