/*
 * Opens a screen with a full-dark status bar whose whole content is a new ResumeDiagnosisFragment,
 * supplied through BaseDetailActivity's getFragment.
 */
package bczp.activity.ui.personal.diagnosis;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import bczp.activity.base.BaseDetailActivity;

import cn.cytaria.framework.base.BaseActivity;

public class ResumeDiagnosisActivity extends BaseDetailActivity {


	/**
	 * 初始化状态栏
	 *
     */
	@Override
	protected BaseActivity.StatusBarStyle initStatusBar() {
		return BaseActivity.StatusBarStyle.FULLDARK;
	}

	/**
	 * No extras are passed; the fragment is created without arguments.
	 */
	public static void show(Context context) {
		Intent intent = new Intent(context, ResumeDiagnosisActivity.class);
		context.startActivity(intent);
	}

	@Override
	public Fragment getFragment() {
		return ResumeDiagnosisFragment.newInstance();
	}
}
