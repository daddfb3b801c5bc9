/*
 * Makes a ContentInfo.Builder pre-filled from an existing ContentInfo.
 */
package com.android.mltcode.paycertificationapi;

import android.view.ContentInfo;

public final class ContentInfoBuilders {
    public static ContentInfo.Builder builderOf(ContentInfo contentInfo) {
        return new ContentInfo.Builder(contentInfo);
    }
}
