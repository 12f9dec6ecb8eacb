/*
 * Builds its whole layout in code in onCreate: the spec names, one radio button per sku with its
 * shown price, a quantity stepper and two action buttons. Radio button ids are the list index plus
 * one, which is how the action buttons map the checked button back to a sku. One field holds the
 * quantity for both the stepper and the buttons. The chosen sku, quantity and button type go to
 * OnClickTagListener after the dialog closes.
 */
package com.jh.qgp.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.jh.qgp.dto.SmartECommSkuBean;
import com.jh.qgp.dto.SmartSpecialBean;

import java.util.List;

/**
 * Picks a product's sku and quantity (at least the minimum order quantity), then adds it to the
 * cart (type 2) or buys it now (type 3). A sku with a special price shows that price; signed-in
 * members with authority see the discount price.
 */
public class SelectProSkuDialogImpl2 extends Dialog {
    private static final String NO_SKU = "00000000-0000-0000-0000-000000000000";

    private final List<SmartECommSkuBean> skus;
    private final List<String> skuSpecs;
    private final String skuId;
    private final int minNumber;
    private int number;
    /**
     * Raw map from sku id to special price entries; only values that are ProductsBean are used as
     * prices.
     */
    private final ArrayMap specialMap;
    private final boolean userAuthEnabled;
    private final OnClickTagListener listener;

    public SelectProSkuDialogImpl2(Context context, List<SmartECommSkuBean> skus, List<String> skuSpecs, String skuId,
                                   int minNumber, int number, ArrayMap specialMap, boolean userAuthEnabled,
                                   OnClickTagListener listener, String title) {
        super(context);
        this.skus = skus;
        this.skuSpecs = skuSpecs;
        this.skuId = skuId;
        // The minimum is raised to at least 1 and the start quantity to at least the minimum.
        // minNumber 0 with number 0 gives 1 and 1; minNumber 5 with number 2 gives 5 and 5.
        this.minNumber = Math.max(1, minNumber);
        this.number = Math.max(this.minNumber, number);
        this.specialMap = specialMap;
        this.userAuthEnabled = userAuthEnabled;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context ctx = getContext();
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 30, 40, 30);
        TextView tvSpecs = new TextView(ctx);
        // A null spec list shows empty text; the specs Colour and Size read Colour / Size.
        tvSpecs.setText(skuSpecs == null ? "" : TextUtils.join(" / ", skuSpecs));
        root.addView(tvSpecs);
        RadioGroup group = new RadioGroup(ctx);
        for (int i = 0; skus != null && i < skus.size(); i++) {
            SmartECommSkuBean sku = skus.get(i);
            RadioButton rb = new RadioButton(ctx);
            // Ids start at 1 because a RadioGroup reports -1 when nothing is checked, so id - 1
            // always gives back the index.
            rb.setId(i + 1);
            rb.setText(sku.getName() + "  ¥" + priceOf(sku));
            group.addView(rb);
            // && binds tighter than ||, so the first sku is always checked, and a later sku whose
            // id equals skuId replaces it. With ids A, B, C and skuId B, the final check is id 2.
            if (sku.getId() != null && sku.getId().equals(skuId) || i == 0) {
                group.check(i + 1);
            }
        }
        root.addView(group);
        LinearLayout numRow = new LinearLayout(ctx);
        TextView tvMinus = new TextView(ctx);
        TextView tvNum = new TextView(ctx);
        TextView tvPlus = new TextView(ctx);
        tvMinus.setText(" - ");
        tvPlus.setText(" + ");
        tvNum.setText(String.valueOf(number));
        // Never goes below the minimum: at 3 with a minimum of 3 it stays 3.
        tvMinus.setOnClickListener(v -> {
            number = Math.max(minNumber, number - 1);
            tvNum.setText(String.valueOf(number));
        });
        // Pre-increment, so the text shows the new quantity.
        tvPlus.setOnClickListener(v -> tvNum.setText(String.valueOf(++number)));
        numRow.addView(tvMinus);
        numRow.addView(tvNum);
        numRow.addView(tvPlus);
        root.addView(numRow);
        root.addView(button("加入购物车", group, 2));
        root.addView(button("立即购买", group, 3));
        setContentView(root);
    }

    private Button button(String text, RadioGroup group, int type) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            // With no checked button (an empty or null sku list) the tap does nothing and the
            // dialog stays open.
            int checked = group.getCheckedRadioButtonId();
            if (checked <= 0) {
                return;
            }
            // The dialog closes before the listener runs. type is 2 or 3 as fixed when the button
            // was built, and number is the stepper's current value.
            dismiss();
            listener.onItemClick(skus.get(checked - 1), number, type);
        });
        return button;
    }

    private String priceOf(SmartECommSkuBean sku) {
        // A sku with a null or empty id is looked up under NO_SKU. A special price found in the
        // map wins over both price and discount price.
        Object special = specialMap == null ? null
                : specialMap.get(TextUtils.isEmpty(sku.getId()) ? NO_SKU : sku.getId());
        if (special instanceof SmartSpecialBean.ProductsBean) {
            return ((SmartSpecialBean.ProductsBean) special).getPrice();
        }
        // Otherwise the discount price is shown only to an authorised user, and only when it is
        // non-empty. Price 100 with discount 90 shows 90 when userAuthEnabled is true and 100 when
        // it is false.
        return userAuthEnabled && !TextUtils.isEmpty(sku.getDiscountPrice()) ? sku.getDiscountPrice() : sku.getPrice();
    }

    /**
     * Called once per confirmed choice, with the sku, the quantity and type 2 or 3.
     */
    public interface OnClickTagListener {
        void onItemClick(SmartECommSkuBean sku, int number, int type);
    }
}
