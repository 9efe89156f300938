package bczp.activity.ui.splash.activity;

import androidx.fragment.app.Fragment;

import bczp.activity.base.BaseDetailActivity;
import bczp.activity.ui.splash.fragment.SplashFragment;

/**
 * The launcher: hosts the splash screen, which also reads the deep links (VIEW intents) it is
 * started with.
 */
public class SplashActivity extends BaseDetailActivity {

    @Override
    protected StatusBarStyle initStatusBar() {
        return StatusBarStyle.FULLDARK;
    }

    @Override
    public Fragment getFragment() {
        return SplashFragment.newInstance(getIntent().getExtras());
    }
}
