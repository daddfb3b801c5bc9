/*
 * Hands out a TanxVideoView that has no parent, or creates and tracks a new one when none is free.
 * Views are held through weak references in a list that is created on the first call.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;

import com.alimm.tanx.core.ad.ad.feed.TanxVideoView;
import com.alimm.tanx.core.view.feed.ITanxFeedCacheContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class VideoViewCache {

    public ArrayList<WeakReference<TanxVideoView>> views;

    public final TanxVideoView obtainView(ITanxFeedCacheContext context, Context mContext) {
        TanxVideoView view = null;
        // A null cache context returns null before the list is created or any view is made.
        if (context == null) {
            return null;
        }

        if (views == null) {
            views = new ArrayList<WeakReference<TanxVideoView>>();
        }

        context.remove();

        // Drop collected views and pick the first one that is not attached to a parent.
        Iterator<WeakReference<TanxVideoView>> it = views.iterator();
        while (it.hasNext()) {
            WeakReference<TanxVideoView> temp = it.next();
            TanxVideoView videoView = temp.get();
            if (videoView == null) {
                it.remove();
            } else {
                // Only the first detached view is taken, but iteration continues so every cleared
                // reference is still removed.
                if (view == null && videoView.getParent() == null) {
                    view = videoView;
                }
            }
        }

        // New views are tracked weakly, so the cache does not keep them alive once callers drop
        // them.
        if (view == null) {
            view = new TanxVideoView(mContext);
            views.add(new WeakReference<>(view));
        }

        return view;
    }
}
