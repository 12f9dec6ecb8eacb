/*
 * RecyclerView's snap machinery calls findSnapView to choose where to settle,
 * calculateDistanceToFinalSnap to learn how far to scroll, and findTargetSnapPosition on a fling.
 * All three measure along the single axis the layout manager scrolls.
 */
package com.jh.live.shot.view;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/** Snaps the item nearest the list's start to the start, moving at most one item per fling. */
public class GallerySnapHelper extends SnapHelper {

    /**
     * A layout manager that scrolls vertically gets the vertical helper, and any other is treated
     * as horizontal.
     */
    private static OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        return layoutManager.canScrollVertically() ? OrientationHelper.createVerticalHelper(layoutManager)
                : OrientationHelper.createHorizontalHelper(layoutManager);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        OrientationHelper helper = helper(layoutManager);
        // For example, a child starting 30px past the padded edge gives 30 and is scrolled back to
        // the edge; a child at -20 gives -20.
        int distance = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        return layoutManager.canScrollVertically() ? new int[]{0, distance} : new int[]{distance, 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper = helper(layoutManager);
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int distance = Math.abs(helper.getDecoratedStart(child) - helper.getStartAfterPadding());
            // The strict less-than keeps the first child on a tie, and with no children the result
            // is null.
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        View snapView = findSnapView(layoutManager);
        if (snapView == null) {
            return RecyclerView.NO_POSITION;
        }
        int velocity = layoutManager.canScrollVertically() ? velocityY : velocityX;
        int target = layoutManager.getPosition(snapView) + Integer.signum(velocity);
        // For example, with snap item 5 a positive velocity gives 6, a negative one gives 4 and
        // zero gives 5. A target past the last item, or below 0, is clamped into range.
        return Math.max(0, Math.min(target, layoutManager.getItemCount() - 1));
    }
}
