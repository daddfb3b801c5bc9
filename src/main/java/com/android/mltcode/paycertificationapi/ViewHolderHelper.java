/*
 * Holds one list row's view and gives chained setters for its children. getHolder inflates a new
 * row when no recycled view is passed, and the constructor stores the holder in that row's tag.
 * For a recycled row it reads the holder back from the tag and updates its position. Every setter
 * goes through getView, which finds each child once with findViewById and caches it by id, so
 * later calls only need a map lookup. Each setter returns this, so calls can be chained.
 */
package com.android.mltcode.paycertificationapi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

public class ViewHolderHelper {
    /**
     * Cache from view id to child view. An id missing from the row is stored as null, so each
     * later lookup of that id runs findViewById again.
     */
    public SparseArray<View> views;
    public View convertView;
    public int position;
    public Context context;
    /**
     * Set only by getHolder for newly inflated rows, and stays 0 when the constructor is called
     * directly.
     */
    public int layoutId;

    /**
     * convertView must be non-null, and tagging it with this holder is what lets getHolder find
     * the holder again when the row is recycled.
     */
    public ViewHolderHelper(Context context, View convertView, ViewGroup parent, int postion) {
        this.context = context;
        this.convertView = convertView;
        this.position = postion;
        views = new SparseArray<>();
        this.convertView.setTag(this);

    }
    public static ViewHolderHelper getHolder(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // No recycled row, so inflate one with attachToRoot false: the parent's layout params
        // apply, but the caller attaches the view.
        if (convertView == null) {
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            ViewHolderHelper holder = new ViewHolderHelper(context, itemView, parent, position);
            holder.layoutId = layoutId;
            return holder;
        }
        // The recycled view's tag must be a holder set by the constructor, or the cast fails. The
        // position is refreshed because one holder serves different rows over time.
        ViewHolderHelper holder = (ViewHolderHelper) convertView.getTag();
        holder.position = position;
        return holder;
    }
    @SuppressLint("NewApi")
    public ViewHolderHelper setAlpha2(int viewId, float value) {

        View view = getView(viewId);
        view.setAlpha(value);
        return this;
    }
    /**
     * Android requires the key to be a resource id, and other keys throw IllegalArgumentException.
     */
    public ViewHolderHelper setKeyedTag(int viewId, int key, Object tag) {
        View view = getView(viewId);
        view.setTag(key, tag);
        return this;
    }

    public ViewHolderHelper setTypeface(Typeface typeface, int... viewIds) {
        for (int viewId : viewIds) {
            TextView view = getView(viewId);
            view.setTypeface(typeface);
            // ORs the subpixel flag into the existing paint flags, so flags already set stay in
            // place.
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    public ViewHolderHelper setImageBitmap2(int viewId, Bitmap bm) {
        ImageView iv = getView(viewId);
        iv.setImageBitmap(bm);
        return this;
    }
    public ViewHolderHelper setOnLongClickListener2(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    public ViewHolderHelper setTextColorRes(int viewId, int textColorRes) {
        TextView tv = getView(viewId);
        tv.setTextColor(context.getResources().getColor(textColorRes));
        return this;
    }
    public ViewHolderHelper setBackgroundColor2(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    /**
     * Used with the row root's own id, this would replace the holder tag that getHolder reads
     * back.
     */
    public ViewHolderHelper setTagObject(int viewId, Object object) {
        View view = getView(viewId);
        view.setTag(object);
        return this;
    }
    public ViewHolderHelper setImageResource2(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The cast is unchecked: the caller picks T, and a wrong type fails with ClassCastException at
     * the caller's assignment.
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolderHelper addLinks(int viewId) {
        TextView tv = getView(viewId);
        // Linkify.ALL makes web URLs, email addresses, phone numbers and map addresses clickable.
        Linkify.addLinks(tv, Linkify.ALL);
        return this;
    }


    public View getConvertView() {
        return convertView;
    }

    public ViewHolderHelper setBackgroundResource2(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHolderHelper setOnClickListener2(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public ViewHolderHelper setMax2(int viewId, int max) {
        ProgressBar view = getView(viewId);
        view.setMax(max);
        return this;
    }

    public int getLayoutId() {
        return layoutId;
    }

    /**
     * Max is set before progress so the new progress isn't clamped to the old max: with an old max
     * of 100, progress 150 and max 200, the reverse order would leave progress at 100.
     */
    public ViewHolderHelper setProgressAndMax(int viewId, int progress, int max) {
        ProgressBar view = getView(viewId);
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    public ViewHolderHelper setProgress2(int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }

    public ViewHolderHelper setRatingAndMax(int viewId, float rating, int max) {
        RatingBar view = getView(viewId);
        // Max comes before rating, following the same order as setProgressAndMax.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    public ViewHolderHelper setImageDrawable2(int viewId, Drawable drawable) {
        ImageView iv = getView(viewId);
        iv.setImageDrawable(drawable);
        return this;
    }
    public ViewHolderHelper setOnTouchListener2(int viewId, View.OnTouchListener listener) {
        View view = getView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    public ViewHolderHelper setText(int viewId, String value) {
        return setText2(viewId, value);
    }

    public ViewHolderHelper setText2(int viewId, String value) {
        TextView tv = getView(viewId);
        tv.setText(value);
        return this;

    }

    public ViewHolderHelper setRating2(int viewId, float rating) {
        RatingBar view = getView(viewId);
        view.setRating(rating);
        return this;
    }

    public ViewHolderHelper setTextColor2(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
        return this;
    }

    public ViewHolderHelper setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // False gives GONE rather than INVISIBLE, so the hidden view takes no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
    public int getPosition() {
        return position;
    }

    public ViewHolderHelper setChecked2(int viewId, boolean checked) {
        // The view must implement Checkable, such as a CheckBox, or the cast throws.
        Checkable view = (Checkable) getView(viewId);
        view.setChecked(checked);
        return this;
    }
}
