/*
 * Inflates its layout into itself, caches the child views, and routes taps on the back icon, the
 * title, and the right text or icon to one listener. The setters change text, icons and visibility
 * directly, with no state kept beyond the views.
 */
package com.jh.jhstyle.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.ordermeal.R;

/**
 * The screens' title bar: a back icon on the left (iv_return), the title in the middle, an
 * optional text or icon on the right and a line along the bottom.
 */
public class JHTitleBar extends RelativeLayout implements View.OnClickListener {

    /**
     * Receives the bar's taps; implementers must supply all three methods, even ones they leave
     * empty.
     */
    public interface OnViewClickListener {
        void onLeftClick();

        void onCenterClick();

        void onRightClick();
    }

    private final ImageView ivReturn;
    private final TextView tvTitle;
    private final TextView tvRight;
    private final ImageView ivRight;
    private final View bottomLine;
    private OnViewClickListener listener;

    public JHTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true puts the layout's children under this RelativeLayout, which the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.jh_title_bar, this, true);
        ivReturn = findViewById(R.id.iv_return);
        tvTitle = findViewById(R.id.tv_title_bar_title);
        tvRight = findViewById(R.id.tv_title_bar_right);
        ivRight = findViewById(R.id.iv_title_bar_right);
        bottomLine = findViewById(R.id.v_title_bar_line);
        ivReturn.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        // bottomLine gets no listener, so taps on it never reach onClick.
        ivRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps made before setOnViewClick, or after it is set to null, are dropped.
        if (listener == null) {
            return;
        }
        if (v == ivReturn) {
            listener.onLeftClick();
        } else if (v == tvTitle) {
            listener.onCenterClick();
        } else {
            // Anything that is neither the back icon nor the title is one of the two right views,
            // so both report onRightClick.
            listener.onRightClick();
        }
    }

    public void setOnViewClick(OnViewClickListener listener) {
        this.listener = listener;
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public String getTitleText() {
        // Reads the displayed text, so a title set to null reads back as empty.
        return tvTitle.getText().toString();
    }

    /** Sets the left icon; 0 hides it. */
    public void setLeftImg(int resId) {
        if (resId == 0) {
            ivReturn.setVisibility(GONE);
        } else {
            ivReturn.setImageResource(resId);
            ivReturn.setVisibility(VISIBLE);
        }
    }

    /**
     * color is a resolved ARGB int, not a resource id; text and colour are set even when the view
     * is hidden.
     */
    public void setRightText(String text, int color, boolean show) {
        tvRight.setText(text);
        tvRight.setTextColor(color);
        tvRight.setVisibility(show ? VISIBLE : GONE);
    }

    public void setRightImg(Drawable drawable, boolean show) {
        ivRight.setImageDrawable(drawable);
        ivRight.setVisibility(show ? VISIBLE : GONE);
    }

    public void setBottomLine(boolean show) {
        bottomLine.setVisibility(show ? VISIBLE : GONE);
    }
}
