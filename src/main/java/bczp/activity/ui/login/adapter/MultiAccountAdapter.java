package bczp.activity.ui.login.adapter;

import bczp.activity.R;
import bczp.activity.data.bean.MultiAccount;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * One account of a phone per row of login_multi_account_item: its (masked) name, its resume's
 * intention, and the 登录 button whose child click LoginMultiAccountFragment handles.
 */
public class MultiAccountAdapter extends BaseQuickAdapter<MultiAccount, BaseViewHolder> {
    public MultiAccountAdapter() {
        super(R.layout.login_multi_account_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiAccount item) {
        helper.setText(R.id.tv_account_name, item.getEncryptJwName());
        helper.setText(R.id.tv_account_resume, item.getResumeName());
        helper.addOnClickListener(R.id.tvLogin);
    }
}
