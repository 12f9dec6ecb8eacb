/*
 * Draws a certificate card scaled from the view's height: a tinted background, a title, the photo
 * on the right and four detail lines on the left. setData decodes the photo once and asks for a
 * redraw, and onDraw only reads what it stored. Without a bean, only the background is drawn.
 */
package com.jh.employeefiles.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.jh.employeefiles.tasks.bean.HealthCertEditBean;

/**
 * Draws a certificate from the bean: the holder's photo (userImg, a local file) and the
 * certificate's details. The edit screen renders it to a JPEG for a claimed certificate.
 */
public class HealthCertPicView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private HealthCertEditBean bean;
    private Bitmap photo;

    public HealthCertPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(HealthCertEditBean bean) {
        this.bean = bean;
        // An empty path and a file BitmapFactory cannot decode both leave photo null, and the card
        // is drawn without a photo.
        photo = TextUtils.isEmpty(bean.getUserImg()) ? null : BitmapFactory.decodeFile(bean.getUserImg());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.parseColor("#E4EFFA"));
        if (bean == null) {
            return;
        }
        int w = getWidth(), h = getHeight();
        // Sizes come from a tenth of the height. On a view 300 px tall, unit is 30: the title
        // baseline sits at y 45, and the photo is 150 px wide, spanning y 75 to 270 with a 30 px
        // right margin.
        float unit = h / 10f;
        paint.setColor(Color.parseColor("#2D2F32"));
        paint.setTextSize(unit);
        canvas.drawText("健康证明", unit, unit * 1.5f, paint);
        int photoW = (int) (unit * 5);
        if (photo != null) {
            canvas.drawBitmap(photo, null, new Rect(w - photoW - (int) unit, (int) (unit * 2.5f), w - (int) unit, (int) (unit * 9)), paint);
        }
        paint.setTextSize(unit * 0.7f);
        String[] lines = {"姓名：" + nonNull(bean.getExamName()), "编号：" + nonNull(bean.getHealNum()),
                "发证单位：" + nonNull(bean.getExamOrg()), "有效期：" + nonNull(bean.getExamDate()) + " 至 " + nonNull(bean.getExamValid())};
        for (int i = 0; i < lines.length; i++) {
            // The detail lines use 0.7-unit text starting at 3.5 units and spaced 1.6 units apart,
            // so with unit 30 the baselines fall at 105, 153, 201 and 249.
            canvas.drawText(lines[i], unit, unit * (3.5f + i * 1.6f), paint);
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
