/*
 * Hosts ResumeDiagnosisDetailFragment and offers two ways to launch it. One passes a serialized
 * ResumeDiagnosisHistory; the other passes a resume id and an order number as strings. Both put
 * their values in the intent extras under the public key constants, and getFragment hands mBundle
 * to the fragment, which reads the same keys.
 */
package bczp.activity.ui.personal.diagnosis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import bczp.activity.base.BaseDetailActivity;

import cn.cytaria.framework.base.BaseActivity;

public class ResumeDiagnosisDetailActivity extends BaseDetailActivity {
	/**
	 * The key is the history class's canonical name.
	 */
	public final static String ARGUMENT_CLASS_RESUMEDIAGNOSISHISTORY = ResumeDiagnosisHistory.class.getCanonicalName();
	public final static String ARGUMENT_STRING_RESUMEID = "resumeId";
	public final static String ARGUMENT_STRING_ORDERNUMBER = "ordernumber";
	/**
	 * 初始化状态栏
	 *
     */
	@Override
	protected BaseActivity.StatusBarStyle initStatusBar() {
		return BaseActivity.StatusBarStyle.FULLDARK;
	}

	/**
	 * Opens an existing report; the fragment then loads it by the history's order number.
	 */
	public static void show(Context context, ResumeDiagnosisHistory resumeDiagnosisHistory) {
		Intent intent = new Intent(context, ResumeDiagnosisDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(ARGUMENT_CLASS_RESUMEDIAGNOSISHISTORY, resumeDiagnosisHistory);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * Argument order is orderNumber, then resumeId. An empty orderNumber makes the fragment
	 * request a free diagnosis for the resume.
	 */
	public static void show(Context context, String orderNumber, String resumeId) {
		Intent intent = new Intent(context, ResumeDiagnosisDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString(ARGUMENT_STRING_RESUMEID, resumeId);
		bundle.putString(ARGUMENT_STRING_ORDERNUMBER, orderNumber);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	public Fragment getFragment() {
		return ResumeDiagnosisDetailFragment.newInstance(mBundle);
	}
}
