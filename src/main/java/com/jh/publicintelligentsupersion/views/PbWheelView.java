/*
 * Shows a vertical list of strings as a wheel, with one row selected at the view's centre and its
 * neighbours above and below. Finger moves add up into a pixel offset, and that offset is turned
 * into whole-row steps of the selection. Release sets the offset back to zero and reports the
 * final row. setData and setDefault change the selection without calling any listener; only a drag
 * triggers selecting and endSelect.
 */
package com.jh.publicintelligentsupersion.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of texts: dragging it up or down moves the selection one row per row height; the
 * selected row is drawn dark in the middle. endSelect reports the row where a drag ends.
 */
public class PbWheelView extends View {

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }

    /**
     * The rows the default height fits. onDraw also paints one extra row past each edge.
     */
    private static final int VISIBLE_ROWS = 5;
    private final List<String> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int rowHeight;
    private OnSelectListener onSelectListener;
    private Runnable onEndSelect;
    private int selected;
    /**
     * Pixel shift of all rows from rest during a drag. onTouchEvent keeps it within half a row
     * except at the list's ends, and release resets it to 0.
     */
    private float offset;
    private float lastY;

    public PbWheelView(Context context) {
        this(context, null);
    }

    public PbWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Row height and text size scale with density: at density 2 a row is 80 px, and five rows
        // ask for 400 px.
        rowHeight = (int) (40 * density);
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /** Run after each endSelect, for the owner to keep other wheels in step. */
    void setOnEndSelect(Runnable onEndSelect) {
        this.onEndSelect = onEndSelect;
    }

    /** Replaces the rows; the selection stays at the same index, or the last row if shorter. */
    public void setData(List<String> texts) {
        data.clear();
        data.addAll(texts);
        // On an empty list size - 1 is -1, so the clamp gives 0 and getSelectedText guards the
        // empty case. Example: selected 7 with a new list of 3 rows gives 2.
        selected = Math.max(0, Math.min(selected, data.size() - 1));
        invalidate();
    }

    public void setDefault(int index) {
        // Same clamp as setData, so index 9 on a 4-row list selects 3. No listener is called.
        selected = Math.max(0, Math.min(index, data.size() - 1));
        invalidate();
    }

    public int getSelected() {
        return selected;
    }

    public String getSelectedText() {
        return data.isEmpty() ? "" : data.get(selected);
    }

    /**
     * Does nothing on an empty list. Otherwise the listener sees the row first and the owner's
     * runnable runs after it.
     */
    void notifyEndSelect() {
        if (data.isEmpty()) {
            return;
        }
        if (onSelectListener != null) {
            onSelectListener.endSelect(selected, getSelectedText());
        }
        if (onEndSelect != null) {
            onEndSelect.run();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the five-row height unless the parent gives an exact size or a smaller
        // limit.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rowHeight * VISIBLE_ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // ascent is negative, so this is half of the glyph's vertical offset. Subtracting it
        // centres the text on each row's middle line.
        float textShift = (paint.descent() + paint.ascent()) / 2;
        // i runs from -3 to 3, so rows sliding in from beyond the five visible ones are drawn
        // during a drag. Indices off the list are skipped.
        for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
            int index = selected + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            paint.setColor(i == 0 ? Color.parseColor("#2D2F32") : Color.parseColor("#B0B2B5"));
            canvas.drawText(data.get(index), getWidth() / 2f, centerY + i * rowHeight + offset - textShift, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag. Returning true asks
                // for the rest of the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                int before = selected;
                // Each half row of travel moves the selection one row and shifts the offset back
                // by a full row. With 80 px rows, dragging up 100 px gives offset -100, selects
                // the next row and leaves -20. Dragging down goes to lower indices. At the first
                // or last row the loop stops and the offset keeps growing until release.
                while (offset > rowHeight / 2f && selected > 0) {
                    selected--;
                    offset -= rowHeight;
                }
                while (offset < -rowHeight / 2f && selected < data.size() - 1) {
                    selected++;
                    offset += rowHeight;
                }
                // Fires once per move event, however many rows that move passed.
                if (selected != before && onSelectListener != null) {
                    onSelectListener.selecting(selected, getSelectedText());
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resets the shift without animation, so the selected row jumps to the centre
                // before it is reported.
                offset = 0;
                invalidate();
                notifyEndSelect();
                return true;
            default:
                return true;
        }
    }
}
