/*
 * Binds workbench menu entries into rows of an icon and a name, loading each icon from its URL.
 * Sizes are derived once from the width that ViewUtils.getWidth returns, so the icon scales with
 * the display.
 */
package com.jh.workbench.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.ordermeal.R;
import com.jh.qgp.utils.ViewUtils;
import com.jh.workbench.bean.CateringWorkBenchBean;

import java.util.List;

public class CateringWorkBenchAdapter extends BaseQuickAdapter<CateringWorkBenchBean, BaseViewHolder> {

    private Context context;

    private int paddingEndSize;
    private int paddingTopSize;

    private int imgSize;

    public CateringWorkBenchAdapter(Context context, List<CateringWorkBenchBean> data) {
        super(R.layout.lay_catering_workbench_item, data);
        this.context = context;

        int screenW = ViewUtils.getWidth(context);
        // Fractions of that width, truncated to int: a width of 1080 gives 287, 43 and 129.
        paddingEndSize = (int) (screenW * 0.266);
        paddingTopSize = (int) (screenW * 0.04);
        imgSize = (int) (screenW * 0.12);
    }

    @Override
    protected void convert(BaseViewHolder helper, CateringWorkBenchBean item) {

        LinearLayout ll_lay = helper.getView(R.id.ll_lay);

        ImageView iv_img = helper.getView(R.id.iv_img);
        // The icon is forced square at imgSize before the image is loaded into it.
        ViewUtils.setViewSize(iv_img, imgSize, imgSize);
        JHImageLoader.with(context)
                .url(item.getIcon())
                .into(iv_img);

        helper.setText(R.id.tv_name, item.getName());
    }
}
