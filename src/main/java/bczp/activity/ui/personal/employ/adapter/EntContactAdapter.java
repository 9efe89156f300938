/*
 * Binds each ContactBean to a row, putting Name and the raw Phone string into two text views; the
 * phone text is shown as received, commas included.
 */
package bczp.activity.ui.personal.employ.adapter;

import bczp.activity.R;
import bczp.activity.ui.personal.employ.bean.ContactBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/** One recruitment contact: who, and the numbers to dial. */
public class EntContactAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> {

    public EntContactAdapter() {
        super(R.layout.personal_ent_contact_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactBean item) {
        helper.setText(R.id.tv_contact_name, item.Name);
        helper.setText(R.id.tv_contact_phone, item.Phone);
    }
}
