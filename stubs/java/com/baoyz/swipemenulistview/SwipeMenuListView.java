// Stand-in for SwipeMenuListView (baoyz, not served): a ListView whose rows slide left to show a menu of buttons.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.mltcode.paycertificationapi.SwipeMenuItem;
import com.android.mltcode.paycertificationapi.SwipeMenuModel;

public class SwipeMenuListView extends ListView {

    public interface SwipeMenuCreator {
        void create(SwipeMenuModel menu);
    }

    public interface OnMenuItemClickListener {
        /** Returns false to close the menu, true to keep it open. */
        boolean onMenuItemClick(int position, SwipeMenuModel menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);
        void onSwipeEnd(int position);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private OnSwipeListener swipeListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private int touchPosition = INVALID_POSITION;
    private boolean swiping;
    private Row openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) { menuCreator = creator; }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) { menuItemClickListener = listener; }

    public void setOnSwipeListener(OnSwipeListener listener) { swipeListener = listener; }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** Slides the row at [position] open, showing its menu. */
    public void smoothOpenMenu(int position) {
        View child = getChildAt(position - getFirstVisiblePosition());
        if (child instanceof Row) ((Row) child).open();
    }

    public void smoothCloseMenu() {
        if (openRow != null) openRow.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                swiping = false;
                touchPosition = pointToPosition((int) downX, (int) downY);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)
                        && touchPosition != INVALID_POSITION) {
                    swiping = true;
                    if (swipeListener != null) swipeListener.onSwipeStart(touchPosition);
                }
                if (swiping) return true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    View child = getChildAt(touchPosition - getFirstVisiblePosition());
                    if (child instanceof Row) {
                        // Any leftward drag past the slop opens the row here; the library opens it
                        // only past half the menu's width or on a fling.
                        if (event.getX() - downX < 0) ((Row) child).open(); else ((Row) child).close();
                    }
                    if (swipeListener != null) swipeListener.onSwipeEnd(touchPosition);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /** A row: the adapter's view, with the menu's buttons laid at its right edge under it. */
    private class Row extends FrameLayout {
        final LinearLayout menuView;
        View content;
        int position;
        SwipeMenuModel menu;

        Row(Context context) {
            super(context);
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
            menuView.setVisibility(GONE);
        }

        void bind(View view, int position) {
            this.position = position;
            if (content != view) {
                if (content != null) removeView(content);
                content = view;
                if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
                addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            menu = new SwipeMenuModel(getContext());
            if (menuCreator != null) menuCreator.create(menu);
            menuView.removeAllViews();
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                View button;
                // Each button shows either its title or its icon here, whereas the library shows
                // the icon and the title together.
                if (item.getTitle() != null) {
                    TextView text = new TextView(getContext());
                    text.setText(item.getTitle());
                    text.setGravity(Gravity.CENTER);
                    button = text;
                } else {
                    ImageView image = new ImageView(getContext());
                    image.setImageDrawable(item.getIcon());
                    image.setScaleType(ImageView.ScaleType.CENTER);
                    image.setContentDescription("menu " + i);
                    button = image;
                }
                button.setBackground(item.getBackground());
                int index = i;
                button.setOnClickListener(v -> {
                    boolean keepOpen = menuItemClickListener != null
                            && menuItemClickListener.onMenuItemClick(this.position, menu, index);
                    if (!keepOpen) close();
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            }
            close();
        }

        void open() {
            if (openRow != null && openRow != this) openRow.close();
            int width = 0;
            for (SwipeMenuItem item : menu.getMenuItems()) width += item.getWidth();
            menuView.setVisibility(VISIBLE);
            menuView.bringToFront();
            content.setTranslationX(-width);
            openRow = this;
        }

        void close() {
            menuView.setVisibility(GONE);
            if (content != null) content.setTranslationX(0);
            if (openRow == this) openRow = null;
        }
    }

    /** Wraps each row of the given adapter in a [Row]. */
    private class MenuAdapter implements ListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) { this.adapter = adapter; }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : new Row(parent.getContext());
            row.bind(adapter.getView(position, row.content, parent), position);
            return row;
        }

        @Override public boolean areAllItemsEnabled() { return adapter.areAllItemsEnabled(); }
        @Override public boolean isEnabled(int position) { return adapter.isEnabled(position); }
        @Override public void registerDataSetObserver(DataSetObserver observer) { adapter.registerDataSetObserver(observer); }
        @Override public void unregisterDataSetObserver(DataSetObserver observer) { adapter.unregisterDataSetObserver(observer); }
        @Override public int getCount() { return adapter.getCount(); }
        @Override public Object getItem(int position) { return adapter.getItem(position); }
        @Override public long getItemId(int position) { return adapter.getItemId(position); }
        @Override public boolean hasStableIds() { return adapter.hasStableIds(); }
        /**
         * Every row counts as one view type here, unlike the library, which passes on the wrapped
         * adapter's view types.
         */
        @Override public int getItemViewType(int position) { return 0; }
        @Override public int getViewTypeCount() { return 1; }
        @Override public boolean isEmpty() { return adapter.isEmpty(); }
    }
}
