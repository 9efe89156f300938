package bczp.activity.base;

import cn.cytaria.framework.base.BaseActivity;

/**
 * An activity whose own layout carries its title bar, which it sets up in initTitle().
 */
public abstract class BaseTitleActivity extends BaseActivity {
}
