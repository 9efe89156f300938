package bczp.activity.ui.mission;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bczp.activity.data.bean.CouponListData;

import cn.cytaria.framework.utils.UIHelper;

/**
 * Lists the coupons a product can use; picking one hands it to the CouponSelect and closes.
 */
public class CouponListDialog extends Dialog {

    public interface CouponSelect {
        void onCouponSelect(CouponListData.CouponData couponData);
    }

    private final LinearLayout mList;
    private CouponSelect mCouponSelect;

    public CouponListDialog(Activity activity) {
        super(activity);
        mList = new LinearLayout(activity);
        mList.setOrientation(LinearLayout.VERTICAL);
        int padding = UIHelper.dpToPx(activity, 16);
        mList.setPadding(padding, padding, padding, padding);
        setContentView(mList);
    }

    public void setCouponSelect(CouponSelect couponSelect) {
        mCouponSelect = couponSelect;
    }

    public void setCouponListData(CouponListData data) {
        mList.removeAllViews();
        if (data == null || data.getDatas() == null) {
            return;
        }
        for (final CouponListData.CouponData coupon : data.getDatas()) {
            TextView item = new TextView(getContext());
            item.setPadding(0, UIHelper.dpToPx(getContext(), 10), 0, UIHelper.dpToPx(getContext(), 10));
            item.setText(String.format("%s元%s抵用券", coupon.getPrice(), coupon.getName()));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCouponSelect != null) {
                        mCouponSelect.onCouponSelect(coupon);
                    }
                    dismiss();
                }
            });
            mList.addView(item);
        }
    }
}
