/*
 * List adapter for products, one row each with the name and a yuan-prefixed price (Price "30"
 * shows as "¥30"). One product at a time is marked selected, and the first row is selected by
 * default.
 */
package bczp.activity.ui.verify;

import android.graphics.Color;

import bczp.activity.R;
import bczp.activity.ui.verify.bean.AppProduct;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The products of a pay sheet: name and price; the selected one is marked.
 */
public class AppProductAdapter extends BaseQuickAdapter<AppProduct, BaseViewHolder> {
    private AppProduct mSelectProduct;

    public AppProductAdapter() {
        super(R.layout.app_product_item, null);
    }

    /**
     * Redraws every row, so the old mark is cleared and the new one is set.
     */
    public void setSelectProduct(AppProduct product) {
        mSelectProduct = product;
        notifyDataSetChanged();
    }

    /** The selected product, or the first one while none is selected. */
    public AppProduct getSelectProduct() {
        if (mSelectProduct == null && !getData().isEmpty()) {
            mSelectProduct = getData().get(0);
        }
        return mSelectProduct;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppProduct item) {
        // Matched by identity, so the product passed to setSelectProduct must be the same object
        // held in the data list; an equal copy marks no row.
        boolean selected = item == getSelectProduct();
        helper.setText(R.id.tv_product_name, item.getName());
        helper.setText(R.id.tv_product_price, String.format("¥%s", item.getPrice()));
        helper.setTextColor(R.id.tv_product_name, selected ? Color.parseColor("#F95939") : Color.parseColor("#333333"));
        helper.getView(R.id.tv_product_name).setSelected(selected);
    }
}
