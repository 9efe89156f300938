/*
 * Fills a resume summary card from a RegisterInfo, and its jump button signs the current account
 * in and opens MainActivity. setRegisterInfo does all the work. It picks the portrait placeholder
 * and gender icon from the sex code and turns year differences into an age and a work-experience
 * label. It then shows or hides the work-experience block depending on whether a company name is
 * present. initView binds nothing, so every view is looked up inside setRegisterInfo, which needs
 * the layout to be inflated already.
 */
package bczp.activity.ui.login.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bczp.activity.GlideApp;
import bczp.activity.R;
import bczp.activity.ui.login.data.RegisterInfo;
import bczp.activity.ui.main.MainActivity;
import bczp.activity.utils.AppAccountHelper;

import cn.cytaria.framework.base.BaseViewHolder;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppTimeHelper;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.elvishew.xlog.XLog;

public class AIResumeViewHolder extends BaseViewHolder {
    public AIResumeViewHolder(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ai_register_resume_view;
    }

    @Override
    protected void initView() {

    }


    public void setRegisterInfo(RegisterInfo registerInfo) {
        mRegisterInfo = registerInfo;

        mView.findViewById(R.id.ll_action_jump_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Signs in with the account AppAccountHelper already holds, then opens the main
                // screen.
                AppAccountHelper.signIn(AppAccountHelper.getAccount());
                MainActivity.show(mContext);
            }
        });

        ImageView iV = mView.findViewById(R.id.iv_employee_portrait);
        // Sex code "2" selects the female defaults for both the portrait placeholder and the
        // gender icon. Any other value, null included, gets the male ones.
        int defaultImg = "2".equals(registerInfo.getSex()) ? R.drawable.ic_app_default_female_face : R.drawable.ic_app_default_male_face;
        // The sex-based default image chosen above is the portrait's placeholder.
        GlideApp.with(mContext).load("")
                .placeholder(defaultImg)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iV);

        iV = mView.findViewById(R.id.iv_employee_sex);
        if ("2".equals(registerInfo.getSex())) {
            iV.setImageResource(R.drawable.ic_gender_female);
        } else {
            iV.setImageResource(R.drawable.ic_gender_male);
        }
        String birthday = registerInfo.getBirthday();
        // Age counts calendar years only: the current year minus the birth year parsed with
        // SIMPLE_FORMAT4. A birthday that is still to come this year therefore already counts as a
        // full year.
        int delta = AppTimeHelper.getNowYear() - AppTimeHelper.getYear(AppTimeHelper.string2Millis(registerInfo.getBirthday(), AppTimeHelper.SIMPLE_FORMAT4));
        TextView textView = mView.findViewById(R.id.tv_employee_age);
        textView.setText(String.format(delta + "岁"));

        textView = mView.findViewById(R.id.tv_employee_name);
        textView.setText(registerInfo.getName());

        textView = mView.findViewById(R.id.tv_employee_salary);
        textView.setText(registerInfo.getResMoneyStr());

        textView = mView.findViewById(R.id.tv_employee_qualification);
        textView.setText(registerInfo.getJwEdu().getEduName());

        textView = mView.findViewById(R.id.tv_employee_work_age);
        // An empty hire date means there is no work history, and the label reads no experience.
        if (AppTextHelper.isEmpty(registerInfo.getJwWork().getHireDate())) {
            textView.setText("无经验");
        } else {
            // Experience is again a plain difference of years. For example, a hire year 3 years
            // back shows "3年经验", and one 7 years back falls into the 6-10 bucket.
            delta = AppTimeHelper.getNowYear() - AppTimeHelper.getYear(AppTimeHelper.string2Millis(registerInfo.getJwWork().getHireDate(), AppTimeHelper.SIMPLE_FORMAT4));
            if (delta == 0) {
                // In the same calendar year, the months elapsed since the hire month decide the
                // label. Six or more months shows one year; anything lower shows no experience.
                delta = AppTimeHelper.getMonth(System.currentTimeMillis()) - AppTimeHelper.getMonth(AppTimeHelper.string2Millis(registerInfo.getJwWork().getHireDate(), AppTimeHelper.SIMPLE_FORMAT4));
                if (delta >= 6) {
                    textView.setText("1年经验");
                } else {
                    textView.setText("无经验");
                }
            } else if (delta <= 5) {
                textView.setText(String.format(delta + "年经验"));
            } else if (delta <= 10) {
                textView.setText(String.format(("6-10年经验")));
            } else if (delta <= 15) {
                textView.setText(String.format(("11-15年经验")));
            } else {
                textView.setText(String.format(("15年以上经验")));
            }
        }

        textView = mView.findViewById(R.id.tv_employee_intent_job);
        textView.setText(mRegisterInfo.getJobCategoryStr());

        textView = mView.findViewById(R.id.tv_city);
        textView.setText(mRegisterInfo.getWorkCityStr());

        XLog.e(mRegisterInfo.getJwWork().getCompany());
        // The experience block needs a company name. When one is present, the block shows the hire
        // date on one line and the company and position on the next.
        if (!AppTextHelper.isEmpty(mRegisterInfo.getJwWork().getCompany())) {
            mView.findViewById(R.id.ll_work_expr).setVisibility(View.VISIBLE);
            TextView tv_work_expr1 = mView.findViewById(R.id.tv_work_expr1);
            tv_work_expr1.setText(registerInfo.getJwWork().getHireDate() + "\n" + registerInfo.getJwWork().getCompany() + " " + registerInfo.getJwWork().getPosition());
        } else {
            mView.findViewById(R.id.ll_work_expr).setVisibility(View.GONE);
        }

    }

    /**
     * Starts as an empty RegisterInfo and is replaced at the top of setRegisterInfo. The later
     * fields (intent job, city, company) read this field rather than the parameter, and by then
     * both are the same object.
     */
    RegisterInfo mRegisterInfo = new RegisterInfo();

}
