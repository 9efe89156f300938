/*
 * Shows up to three special-column image tiles on the home page from the FuncSecMenuV3 list of a
 * BannerAndMenu. setData picks one of three prebuilt layouts by list size, loads each item's
 * picture into the matching child ImageView, and makes a tap call jump. jump passes the item's
 * code and URL to AppJumpHelper, which decides the navigation. The four layout fields are filled
 * through @BindView.
 */
package bczp.activity.ui.home.home.viewholder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import bczp.activity.GlideApp;
import bczp.activity.R;
import bczp.activity.ui.home.home.bean.BannerAndMenu;
import bczp.activity.utils.AppJumpHelper;

import butterknife.BindView;

import cn.cytaria.framework.base.BaseViewHolder;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppImageHelper;
import cn.cytaria.framework.view.AppPlaceDrawableBuilder;

public class HomeSpecialColumnViewHolder extends BaseViewHolder {

    /**
     * The outer container, hidden when there is nothing to show. The three layouts below hold one,
     * two and three image children.
     */
    @BindView(R.id.ll_home_special_column)
    ConstraintLayout mLLHomeSpecialColumn;
    @BindView(R.id.ll_home_special_column_1)
    ConstraintLayout mLLHomeSpecialColumn1;
    @BindView(R.id.ll_home_special_column_2)
    ConstraintLayout mLLHomeSpecialColumn2;
    @BindView(R.id.ll_home_special_column_3)
    ConstraintLayout mLLHomeSpecialColumn3;


    public HomeSpecialColumnViewHolder(Activity context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_special_column;
    }

    @Override
    protected void initView() {

    }

    /**
     * An empty list hides the whole section. For one to three items, all three layouts are hidden
     * first and only the one matching the count is shown again, so a reused holder does not keep
     * the layout from earlier data. Any other size, such as 4, hides the section.
     */
    public void setData(BannerAndMenu bannerAndMenu) {
        if (AppCollectionHelper.isEmpty(bannerAndMenu.getFuncSecMenuV3())) {
            mLLHomeSpecialColumn.setVisibility(View.GONE);
            return;
        }
        mLLHomeSpecialColumn.setVisibility(View.VISIBLE);
        mLLHomeSpecialColumn1.setVisibility(View.GONE);
        mLLHomeSpecialColumn2.setVisibility(View.GONE);
        mLLHomeSpecialColumn3.setVisibility(View.GONE);
        if (bannerAndMenu.getFuncSecMenuV3().size() == 1) {
            mLLHomeSpecialColumn1.setVisibility(View.VISIBLE);
            for (int i = 0; i < bannerAndMenu.getFuncSecMenuV3().size(); i++) {
                BannerAndMenu.FuncSecMenuV3Bean funcSecMenuBean = bannerAndMenu.getFuncSecMenuV3().get(i);

                // The chosen layout must have an ImageView as child i for every item, or this cast
                // and the calls after it fail.
                ImageView iv_column_1 = (ImageView) mLLHomeSpecialColumn1.getChildAt(i);
                AppImageHelper.setImageViewSrc(mContext,iv_column_1,funcSecMenuBean.getPicUrl());
                // The listener captures this item's bean, so each tile jumps to its own target.
                iv_column_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jump(funcSecMenuBean);
                    }
                });
            }

        } else if (bannerAndMenu.getFuncSecMenuV3().size() == 2) {
            mLLHomeSpecialColumn2.setVisibility(View.VISIBLE);
            for (int i = 0; i < bannerAndMenu.getFuncSecMenuV3().size(); i++) {
                BannerAndMenu.FuncSecMenuV3Bean funcSecMenuBean = bannerAndMenu.getFuncSecMenuV3().get(i);

                ImageView iv_column_1 = (ImageView) mLLHomeSpecialColumn2.getChildAt(i);
                AppImageHelper.setImageViewSrc(mContext,iv_column_1,funcSecMenuBean.getPicUrl());
                iv_column_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jump(funcSecMenuBean);
                    }
                });
            }
        } else if (bannerAndMenu.getFuncSecMenuV3().size() == 3) {
            mLLHomeSpecialColumn3.setVisibility(View.VISIBLE);
            for (int i = 0; i < bannerAndMenu.getFuncSecMenuV3().size(); i++) {
                BannerAndMenu.FuncSecMenuV3Bean funcSecMenuBean = bannerAndMenu.getFuncSecMenuV3().get(i);

                ImageView iv_column_1 = (ImageView) mLLHomeSpecialColumn3.getChildAt(i);
                // With three tiles, pictures load through Glide with a placeholder built from
                // ic_app_place_holder on a fixed background colour.
                if(i==0){
                    GlideApp.with(mContext)
                            .load(funcSecMenuBean.getPicUrl())
                            .placeholder(AppPlaceDrawableBuilder.build(ActivityCompat.getDrawable(mContext,R.drawable.ic_app_place_holder), Color.parseColor("#eeeeee")))
                            .into(iv_column_1);
                }else {
                    GlideApp.with(mContext)
                            .load(funcSecMenuBean.getPicUrl())
                            .placeholder(AppPlaceDrawableBuilder.build(ActivityCompat.getDrawable(mContext,R.drawable.ic_app_place_holder), Color.parseColor("#eeeeee")))
                            .into(iv_column_1);
                }
                iv_column_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jump(funcSecMenuBean);
                    }
                });
            }
        } else mLLHomeSpecialColumn.setVisibility(View.GONE);
    }

    /**
     * mContext must be an Activity, or the cast throws ClassCastException.
     */
    public void jump(BannerAndMenu.FuncSecMenuV3Bean menuBean) {
        AppJumpHelper.jumpToActivity((Activity) mContext,menuBean.getCode(),menuBean.getUrl());
    }

}
