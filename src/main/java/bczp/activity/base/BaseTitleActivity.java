package bczp.activity.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.cytaria.framework.base.BaseActivity;

/**
 * An activity whose layout carries its own title bar; initTitle() sets it up once the activity
 * is created.
 */
public abstract class BaseTitleActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
    }

    protected abstract void initTitle();
}
