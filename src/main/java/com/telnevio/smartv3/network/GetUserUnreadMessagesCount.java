/*
 * Holds the unread message count path, keyed by "userId" rather than the "identity" key that most
 * of these classes use.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class GetUserUnreadMessagesCount {
    @NonNull2
    public static final String URL = "/messages/count";

    @NonNull2
    public static final String USER_ID = "userId";

    private GetUserUnreadMessagesCount() {
    }

    @NonNull2
    public static final GetUserUnreadMessagesCount INSTANCE = new GetUserUnreadMessagesCount();
}
