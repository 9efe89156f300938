package bczp.activity.ui.ad.bean;

import android.graphics.drawable.Drawable;
import cn.cytaria.framework.base.BaseBean;

/** HomeAdBean data, filled by Gson from the backend's JSON. */
public class HomeAdBean extends BaseBean {
    public Drawable mDrawable;
    public String mTag;
}
