/*
 * Lists the accounts tied to one phone or one-key token so the user can pick one to log in with,
 * or wipe them all and register again. Launch credentials arrive in the argument bundle, and
 * getContentData uses them to request the list, which the account-list observer puts into the
 * adapter. Picking an account or choosing re-registration each asks for confirmation first, then
 * calls the view model. A clear result triggers a fresh login, and the shared login result closes
 * the screen or goes to registration.
 */
package bczp.activity.ui.login.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.R;
import bczp.activity.data.bean.MultiAccount;
import bczp.activity.ui.login.activity.RegisterModeActivity;
import bczp.activity.ui.login.adapter.MultiAccountAdapter;
import bczp.activity.ui.login.viewmodel.LoginViewModel;

import butterknife.BindView;

import cn.cytaria.framework.base.BaseRvListNoRefreshAndMoreFragment;
import cn.cytaria.framework.utils.SpanableHelper;
import cn.cytaria.framework.widget.tip.OnBtnClickL;
import cn.cytaria.framework.widget.tip.animate.Swing;
import cn.cytaria.framework.widget.tip.dialog.AppBaseConfirmDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class LoginMultiAccountFragment extends BaseRvListNoRefreshAndMoreFragment<LoginViewModel> {
    //重新注册
    @BindView(R.id.tvRegister)
    TextView tvRegister;

    /**
     * These are filled in initArguments and reused by every later request, so they must be set
     * before getContentData runs.
     */
    String phone;
    String code;
    String newPwd;
    String onKeyToken;
    String onKeyCarrier;


    /**
     * The caller supplies the bundle, and initArguments reads it by fixed string keys.
     */
    public static LoginMultiAccountFragment newInstance(Bundle args) {
        LoginMultiAccountFragment fragment = new LoginMultiAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.login_multi_account_fragment;
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new MultiAccountAdapter();
    }

    @Override
    protected void initView() {
        super.initView();
        mBaseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only taps on the tvLogin child react; other child views in a row are ignored.
            if (view.getId() == R.id.tvLogin) {
                MultiAccount account = (MultiAccount) mBaseAdapter.getItem(position);
                String name = account.getEncryptJwName();
                String resumeName = account.getResumeName();
                String message = String.format("是否使用该账号登录?\n姓名：%s\n意向：%s", name, resumeName);
                // The account name and intent are highlighted in the app's primary color inside
                // the confirmation message.
                SpannableString confirmText = SpanableHelper.setLightKeyWord(
                        getResources().getColor(R.color.app_primary_color), message,
                        name, resumeName);
                AppBaseConfirmDialog dialog = new AppBaseConfirmDialog(getContext());
                dialog.content(confirmText)
                        .contentGravity(Gravity.CENTER_HORIZONTAL)
                        .btnText("取消", "确定")
                        .setOnBtnClickL(new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        }, new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                                //登录
                                mViewModel.loginMultiAccount(phone, code, onKeyToken, onKeyCarrier, String.valueOf(account.getJwSN()), newPwd);
                            }
                        });
                dialog.show();
            }
        });
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppBaseConfirmDialog dialog = new AppBaseConfirmDialog(getContext());
                dialog.content("重新注册将清除以上账号，是否确认重新注册")
                        .btnText("取消", "确定")
                        .setOnBtnClickL(new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        }, new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                                // Clearing runs only after confirmation. Its outcome arrives on
                                // the clear-account live data, which starts the re-login.
                                mViewModel.clearMultiAccount(phone, code, onKeyToken, onKeyCarrier);
                            }
                        });
                dialog.showAnim(new Swing()).show();
            }
        });

    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // Bundle.getString returns null for a missing key, so a launch by token may leave phone
        // and code null, and the reverse.
        phone = arguments.getString("phone");
        code = arguments.getString("code");
        newPwd = arguments.getString("new_pwd");
        onKeyToken = arguments.getString("token");
        onKeyCarrier = arguments.getString("carrier");
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getAccountListLiveData().observe(this, new Observer<List<MultiAccount>>() {
            @Override
            public void onChanged(List<MultiAccount> data) {
                // setNewData replaces the whole list rather than appending.
                mBaseAdapter.setNewData(data);
            }
        });
        mViewModel.getLoginClearAccountLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                // Code login is tried when a phone is present, otherwise the token path. If both
                // are empty, nothing happens after clearing.
                if (!TextUtils.isEmpty(phone)) {
                    //清除账号后重新登录
                    mViewModel.loginByCode(phone, code,null);
                }else if(!TextUtils.isEmpty(onKeyToken)){
                    mViewModel.loginByToken(onKeyToken,onKeyCarrier,null);
                }
            }
        });

        mViewModel.getLoginResultLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                // "0" closes the host activity, and "2" opens registration mode and then closes.
                // Other values keep this list on screen.
                if ("0".equals(data)) {
                    getActivity().finish();
                }
                if ("2".equals(data)) {
                    RegisterModeActivity.show(getActivity());
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    protected void getContentData() {
        super.getContentData();
        //加载数据
        mViewModel.loadAccountByMobile(phone, code, onKeyToken, onKeyCarrier);
    }

}
