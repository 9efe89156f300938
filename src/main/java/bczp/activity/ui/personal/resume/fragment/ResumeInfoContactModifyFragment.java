/*
 * Edits the contact fields of a Resume passed in through the fragment arguments, then submits it.
 * initData fills each row from mResume and wires it to an editor activity started with its own
 * request code. onActivityResult writes each returned value both into mResume and into its row, so
 * mResume holds the edited state. Save, on the right title button, checks mobile, email and
 * address and then asks the view model to submit mResume. A true modify state posts
 * ResumeChangeEvent and finishes with RESULT_OK. initArguments has to set mResume before initData
 * runs, because initData reads it directly.
 */
package bczp.activity.ui.personal.resume.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.R;
import bczp.activity.ui.personal.resume.activity.ResumeInfoContactMobilePhoneModifyActivity;
import bczp.activity.ui.personal.resume.activity.ResumeInfoContactModifyActivity;
import bczp.activity.ui.personal.resume.bean.Resume;
import bczp.activity.ui.personal.resume.event.ResumeChangeEvent;
import bczp.activity.ui.personal.resume.viewmodel.ResumeManageViewModel;

import butterknife.BindView;

import cn.cytaria.framework.base.AppBlankSpaces;
import cn.cytaria.framework.base.AppBlankSpacesActivity;
import cn.cytaria.framework.base.BaseViewModelFragment;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.view.AppBlankSpacesView;

import com.flyco.roundview.RoundTextView;

import org.greenrobot.eventbus.EventBus;

public class ResumeInfoContactModifyFragment extends BaseViewModelFragment<ResumeManageViewModel> {

    /**
     * Codes 1 to 7 identify which row's editor returned. onActivityResult tests each code
     * separately, so they must stay distinct.
     */
    public static final int ARGUMENT_REQUEST_CODE_RESUME_INFO_CONTACT_MOBILE_PHONE_MODIFY = 1;
    public static final int ARGUMENT_REQUEST_CODE_RESUME_INFO_CONTACT_PHONE_MODIFY = 2;
    public static final int ARGUMENT_REQUEST_CODE_RESUME_INFO_CONTACT_EMAIL_MODIFY = 3;
    public static final int ARGUMENT_REQUEST_CODE_RESUME_INFO_CONTACT_ADDRESS_MODIFY = 4;
    public static final int ARGUMENT_REQUEST_CODE_RESUME_INFO_CONTACT_QQ_MODIFY = 5;
    public static final int ARGUMENT_REQUEST_CODE_RESUME_INFO_CONTACT_WEBSITE_MODIFY = 6;
    public static final int ARGUMENT_REQUEST_CODE_RESUME_INFO_CONTACT_WEIXIN_MODIFY = 7;

    @BindView(R.id.ll_contact_mobile_phone)
    ConstraintLayout mLLMobilePhoneSpacesView;
    @BindView(R.id.ll_contact_phone)
    AppBlankSpacesView mLLPhoneSpacesView;
    @BindView(R.id.ll_contact_email)
    AppBlankSpacesView mLLEmailSpacesView;
    @BindView(R.id.ll_contact_website)
    AppBlankSpacesView mLLWebSite;
    @BindView(R.id.ll_contact_weixin)
    AppBlankSpacesView mLLWeiXin;
    @BindView(R.id.ll_contact_qq)
    AppBlankSpacesView mLLQQ;
    @BindView(R.id.ll_contact_address)
    AppBlankSpacesView mLLAddress;
    @BindView(R.id.tv_mobile_phone_value)
    TextView mTvMobilePhoneValue;
    @BindView(R.id.tv_mobile_phone_state)
    RoundTextView mTvMobilePhoneState;

    /**
     * The resume being edited. Every returned edit mutates this object in place, and the same
     * object is what save submits.
     */
    Resume mResume;

    public static ResumeInfoContactModifyFragment newInstance(Bundle bundle) {
        ResumeInfoContactModifyFragment resumeInfoContactModifyFragment = new ResumeInfoContactModifyFragment();
        resumeInfoContactModifyFragment.setArguments(bundle);
        return resumeInfoContactModifyFragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // The value is read under the key ResumeInfoContactModifyActivity defines. initData and
        // every row handler dereference it.
        mResume = (Resume) bundle.getSerializable(ResumeInfoContactModifyActivity.ARGUMENT_CLASS_RESUME);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.resume_info_contact_fragment;
    }

    @Override
    protected int getTitleId() {
        return R.layout.app_base_title_white;
    }

    @Override
    protected void initTitleBar(View view) {
        super.initTitleBar(view);
        // The right title acts as the save button.
        mRightTitle.setVisibility(View.VISIBLE);
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in the order mobile, email, address, and the first empty one
                // shows an error and stops. They read the displayed text, so the address check can
                // pass when the row shows the city-plus-town fallback while mResume's own address
                // is still empty.
                if (AppTextHelper.isEmpty(mTvMobilePhoneValue.getText().toString())) {
                    AppToastHelper.error("请输入手机号");
                    return;
                }

                if (AppTextHelper.isEmpty(mLLEmailSpacesView.getTvBlankSpacesValueString())) {
                    AppToastHelper.error("请输入邮箱");
                    return;
                }

                if (AppTextHelper.isEmpty(mLLAddress.getTvBlankSpacesValueString())) {
                    AppToastHelper.error("请输入联系地址");
                    return;
                }

                // This only starts the submit. Leaving the screen happens in the modify-state
                // observer.
                mViewModel.modifyResumeInfoContact(mResume);
            }
        });

    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getResumeInfoModifyStateLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {

                // A false result keeps the screen open for another try. A true result broadcasts
                // ResumeChangeEvent so listening screens can refresh, then returns RESULT_OK to
                // the caller.
                if (aBoolean) {
                    EventBus.getDefault().post(new ResumeChangeEvent());
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // The mobile row opens its own phone screen, given the current number, instead of the
        // generic blank-spaces editor.
        mTvMobilePhoneValue.setText(mResume.getMobile());
        mLLMobilePhoneSpacesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResumeInfoContactMobilePhoneModifyActivity.show(ResumeInfoContactModifyFragment.this, ARGUMENT_REQUEST_CODE_RESUME_INFO_CONTACT_MOBILE_PHONE_MODIFY, mResume.getMobile());
            }
        });

        // The verification badge uses the primary colour when checked and the second primary
        // colour otherwise. Both its text and its stroke change, so the two must be kept in step.
        if (mResume.isMobileChecked()) {
            mTvMobilePhoneState.setText("已验证");
            mTvMobilePhoneState.setTextColor(ContextCompat.getColor(getContext(), R.color.app_primary_color));
            mTvMobilePhoneState.getDelegate().setStrokeColor(ContextCompat.getColor(getContext(), R.color.app_primary_color));
        } else {
            mTvMobilePhoneState.setText("未验证");
            mTvMobilePhoneState.setTextColor(ContextCompat.getColor(getContext(), R.color.app_second_primary_color));
            mTvMobilePhoneState.getDelegate().setStrokeColor(ContextCompat.getColor(getContext(), R.color.app_second_primary_color));
        }

        // Phone, QQ and website explicitly mark their editors as not required. Email, WeChat and
        // address leave the editor's default requirement setting.
        mLLPhoneSpacesView.setBlankSpacesValue(mResume.getContactPhone());
        mLLPhoneSpacesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppBlankSpaces appBlankSpaces = new AppBlankSpaces();
                appBlankSpaces.setBlankSpacesName(mLLPhoneSpacesView.getTvBlankSpacesNameString());
                appBlankSpaces.setBlankSpacesValue(mResume.getContactPhone());
                appBlankSpaces.setBlankSpacesRequire(false);
                AppBlankSpacesActivity.show(ResumeInfoContactModifyFragment.this, ARGUMENT_REQUEST_CODE_RESUME_INFO_CONTACT_PHONE_MODIFY, appBlankSpaces);
            }
        });
        mLLEmailSpacesView.setBlankSpacesValue(mResume.getEmail());
        mLLEmailSpacesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppBlankSpaces appBlankSpaces = new AppBlankSpaces();
                appBlankSpaces.setBlankSpacesName(mLLEmailSpacesView.getTvBlankSpacesNameString());
                appBlankSpaces.setBlankSpacesValue(mResume.getEmail());
                AppBlankSpacesActivity.show(ResumeInfoContactModifyFragment.this, ARGUMENT_REQUEST_CODE_RESUME_INFO_CONTACT_EMAIL_MODIFY, appBlankSpaces);
            }
        });

        mLLWeiXin.setBlankSpacesValue(mResume.getWeiXin());
        mLLWeiXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppBlankSpaces appBlankSpaces = new AppBlankSpaces();
                appBlankSpaces.setBlankSpacesName(mLLWeiXin.getTvBlankSpacesNameString());
                appBlankSpaces.setBlankSpacesValue(mResume.getWeiXin());
                AppBlankSpacesActivity.show(ResumeInfoContactModifyFragment.this, ARGUMENT_REQUEST_CODE_RESUME_INFO_CONTACT_WEIXIN_MODIFY, appBlankSpaces);
            }
        });

        // If there is no saved address, the row shows the living city string followed directly by
        // the town. For example, city "X" and town "Y" show "XY".
        if (AppTextHelper.isEmpty(mResume.getAddress())) {
            mLLAddress.setBlankSpacesValue(mResume.getLivinCityStr() + mResume.getTownCn());
        } else {
            mLLAddress.setBlankSpacesValue(mResume.getAddress());
        }

        mLLAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppBlankSpaces appBlankSpaces = new AppBlankSpaces();
                appBlankSpaces.setBlankSpacesName(mLLAddress.getTvBlankSpacesNameString());

                // This repeats the display fallback so the editor opens with the same text the row
                // shows.
                if (AppTextHelper.isEmpty(mResume.getAddress())) {
                    appBlankSpaces.setBlankSpacesValue(mResume.getLivinCityStr() + mResume.getTownCn());
                } else {
                    appBlankSpaces.setBlankSpacesValue(mResume.getAddress());
                }
                AppBlankSpacesActivity.show(mFragment, ARGUMENT_REQUEST_CODE_RESUME_INFO_CONTACT_ADDRESS_MODIFY, appBlankSpaces);
            }
        });
        mLLQQ.setBlankSpacesValue(mResume.getContactQq());
        mLLQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppBlankSpaces appBlankSpaces = new AppBlankSpaces();
                // The QQ editor gets a fixed label instead of reading the row's name as the other
                // rows do.
                appBlankSpaces.setBlankSpacesName("QQ号码");
                appBlankSpaces.setBlankSpacesValue(mResume.getContactQq());
                appBlankSpaces.setBlankSpacesRequire(false);
                AppBlankSpacesActivity.show(ResumeInfoContactModifyFragment.this, ARGUMENT_REQUEST_CODE_RESUME_INFO_CONTACT_QQ_MODIFY, appBlankSpaces);
            }
        });
        mLLWebSite.setBlankSpacesValue(mResume.getContactHomePage());
        mLLWebSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppBlankSpaces appBlankSpaces = new AppBlankSpaces();
                appBlankSpaces.setBlankSpacesName(mLLWebSite.getTvBlankSpacesNameString());
                appBlankSpaces.setBlankSpacesValue(mResume.getContactHomePage());
                appBlankSpaces.setBlankSpacesRequire(false);
                AppBlankSpacesActivity.show(ResumeInfoContactModifyFragment.this, ARGUMENT_REQUEST_CODE_RESUME_INFO_CONTACT_WEBSITE_MODIFY, appBlankSpaces);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled editors leave both mResume and the rows unchanged.
        if (resultCode != Activity.RESULT_OK) return;

        // The phone screen returns the number under "mobile_phone". A successful return always
        // marks the badge as verified, whatever its state was before.
        if (requestCode == ARGUMENT_REQUEST_CODE_RESUME_INFO_CONTACT_MOBILE_PHONE_MODIFY) {

            String mobilePhone = data.getStringExtra("mobile_phone");
            mResume.setMobile(mobilePhone);

            mTvMobilePhoneState.setText("已验证");
            mTvMobilePhoneState.setTextColor(ContextCompat.getColor(getContext(), R.color.app_primary_color));
            mTvMobilePhoneState.getDelegate().setStrokeColor(ContextCompat.getColor(getContext(), R.color.app_primary_color));
            mTvMobilePhoneValue.setText(mobilePhone);
        }

        // The generic editor returns its value under "blank_spaces_value". Each branch updates the
        // model and the row together, so save validation and the submitted resume see the new
        // value.
        if (requestCode == ARGUMENT_REQUEST_CODE_RESUME_INFO_CONTACT_PHONE_MODIFY) {
            String phone = data.getStringExtra("blank_spaces_value");
            mResume.setContactPhone(phone);
            mLLPhoneSpacesView.setBlankSpacesValue(phone);
        }

        if (requestCode == ARGUMENT_REQUEST_CODE_RESUME_INFO_CONTACT_EMAIL_MODIFY) {
            String email = data.getStringExtra("blank_spaces_value");
            mResume.setEmail(email);
            mLLEmailSpacesView.setBlankSpacesValue(email);
        }
        if (requestCode == ARGUMENT_REQUEST_CODE_RESUME_INFO_CONTACT_ADDRESS_MODIFY) {
            String address = data.getStringExtra("blank_spaces_value");
            mResume.setAddress(address);
            mLLAddress.setBlankSpacesValue(address);
        }
        if (requestCode == ARGUMENT_REQUEST_CODE_RESUME_INFO_CONTACT_QQ_MODIFY) {
            String qq = data.getStringExtra("blank_spaces_value");
            mResume.setContactQq(qq);
            mLLQQ.setBlankSpacesValue(qq);
        }
        if (requestCode == ARGUMENT_REQUEST_CODE_RESUME_INFO_CONTACT_WEBSITE_MODIFY) {
            String webSite = data.getStringExtra("blank_spaces_value");
            mResume.setContactHomePage(webSite);
            mLLWebSite.setBlankSpacesValue(webSite);
        }
        // The WeChat branch works the same way. Only one branch can match, because each request
        // code is distinct.
        if (requestCode == ARGUMENT_REQUEST_CODE_RESUME_INFO_CONTACT_WEIXIN_MODIFY) {
            String weiXin = data.getStringExtra("blank_spaces_value");
            mResume.setWeiXin(weiXin);
            mLLWeiXin.setBlankSpacesValue(weiXin);
        }
    }
}
