/*
 * Holds the relative path /course/appCollect with short key values: USER_ID is uid, COURSE_ID is
 * cid and COLLECT_FLAG is collectFlag, with INSTANCE the only object.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class CourseCollect {
    @NonNull
    public final static String URL = "/course/appCollect";

    @NonNull
    public final static String USER_ID = "uid";

    @NonNull
    public final static String COURSE_ID = "cid";

    @NonNull
    public final static String COLLECT_FLAG = "collectFlag";

    @NonNull
    public final static CourseCollect INSTANCE = new CourseCollect();

    private CourseCollect() {
    }
}
