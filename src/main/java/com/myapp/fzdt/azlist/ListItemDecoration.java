/*
 * Separates RecyclerView rows with a thin horizontal bar. getItemOffsets reserves
 * config.dividerHeight pixels under each row that is not the last adapter item, and onDraw paints
 * a rectangle into that same gap for each attached child. Both calls use the one hasDividerBelow
 * test, so the reserved space and the painted bar stay in step.
 */
package com.myapp.fzdt.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider below every row but the last, as high and in the colour that its Config gives.
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration {

    private final Config config;
    private final Paint paint = new Paint();

    public ListItemDecoration(Config config) {
        this.config = config;
        paint.setColor(config.dividerColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The offset is added below the view, so this row's bottom edge and the next row's top end
        // up dividerHeight pixels apart.
        if (hasDividerBelow(view, parent, state)) {
            outRect.set(0, 0, 0, config.dividerHeight);
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDividerBelow(child, parent, state)) {
                // Spans the list's inner width, from left padding to right padding, and reaches
                // from the child's bottom down by dividerHeight, filling the gap that
                // getItemOffsets reserved.
                canvas.drawRect(parent.getPaddingLeft(), child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + config.dividerHeight, paint);
            }
        }
    }

    private static boolean hasDividerBelow(View child, RecyclerView parent, RecyclerView.State state) {
        // The adapter position is compared with the item count from state: with 5 items, positions
        // 0 to 3 get a divider and position 4 does not.
        return parent.getChildAdapterPosition(child) < state.getItemCount() - 1;
    }

    /**
     * The divider: one density-independent pixel high, light grey.
     */
    public static class Config {

        final int dividerHeight;
        final int dividerColor = 0xFFE0E0E0;

        public Config(Context context) {
            // Rounds the screen density to whole pixels and never goes below 1: a density of 2.75
            // gives 3, and a density under 0.5 would round to 0 but is raised to 1.
            dividerHeight = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        }
    }
}
