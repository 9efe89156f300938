package bczp.activity.ui.ad.bean;

import android.graphics.drawable.Drawable;
import cn.cytaria.framework.base.BaseBean;

/** HomeAdBean: values handed between screens, not read from the backend. */
public class HomeAdBean extends BaseBean {
    public Drawable mDrawable;
    public String mTag;
}
