/*
 * Draws one filled circle and moves it along a quadratic Bézier path from a start point to an end
 * point over 500 ms. The caller sets both points, adds the view to a ViewGroup and calls
 * startAnimation. Each animator frame recomputes x and y and invalidates, and onDraw paints at
 * them. At the end the view detaches itself from its parent and then notifies the single OnAnimEnd
 * listener.
 */
package com.jh.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

/**
 * A dot that flies on a curve from the tapped dish to the cart, then removes itself.
 */
public class GoodsView extends View {

    public interface OnAnimEnd {
        void animEnd();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int startX, startY, endX, endY;
    /**
     * Current circle centre; both stay 0 until the first frame, so a draw before startAnimation
     * paints at the view's top-left corner.
     */
    private float x, y;
    private OnAnimEnd onAnimEnd;

    public GoodsView(Context context) {
        super(context);
        paint.setColor(Color.parseColor("#F76B2D"));
    }

    public void setCircleStartPoint(int x, int y) {
        startX = x;
        startY = y;
    }

    public void setCircleEndPoint(int x, int y) {
        endX = x;
        endY = y;
    }

    /**
     * Holds one listener; a second call replaces the first.
     */
    public void addOnAnimEnd(OnAnimEnd onAnimEnd) {
        this.onAnimEnd = onAnimEnd;
    }

    public void startAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                // quadratic curve through a control point above the start
                float cx = startX, cy = Math.min(startY, endY) - 200;
                // The control point is (startX, min(startY, endY) − 200), so the path bows upward.
                // For example, start (100,800), end (600,900) and t=0.5 give cy=600,
                // x=0.25·100+0.5·100+0.25·600=225 and y=0.25·800+0.5·600+0.25·900=725.
                x = (1 - t) * (1 - t) * startX + 2 * t * (1 - t) * cx + t * t * endX;
                y = (1 - t) * (1 - t) * startY + 2 * t * (1 - t) * cy + t * t * endY;
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removal comes before the callback, so the listener sees the view already
                // detached; the cast expects a ViewGroup parent.
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(GoodsView.this);
                }
                if (onAnimEnd != null) {
                    onAnimEnd.animEnd();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(x, y, 20, paint);
    }
}
