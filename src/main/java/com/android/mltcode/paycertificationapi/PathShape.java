/*
 * Lottie content element that can also expose its shape as an Android Path.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.Path;
import com.airbnb.lottie.animation.content.Content;

public interface PathShape extends Content {
    Path getPath();
}
