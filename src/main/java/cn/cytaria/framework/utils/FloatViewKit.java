/*
 * Shows a draggable overlay window above other apps, and hides or shows it as the application
 * moves between background and foreground. init, called on the lazily created singleton, adds the
 * given view to the WindowManager. It also installs a touch listener that tells taps from drags
 * and registers a StatusChange listener in a static list. ActivityLifecycleImpl, registered
 * through initLife, counts started activities to detect background and foreground changes, and
 * notifies each listener in that list, which toggles the view through showKit and hideKit. The
 * same class keeps a most-recent-last activity list for getTopActivity.
 */
package cn.cytaria.framework.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 需要添加权限:android.permission.SYSTEM_ALERT_WINDOW
 */

public class FloatViewKit{

    /**
     * Created on the first getKit call and then kept in this static field.
     */
    private static FloatViewKit mKit;

    private WindowManager windowManager = null;
    private WindowManager.LayoutParams layoutParams;
    private float mLastX;
    private float mLastY;
    /**
     * 判断是否拖动或点击
     */
    private boolean mBeingDrag;
    /**
     * 最小触摸距离
     */
    private float mTouchSlop;

    /**
     *当前依附的view
     */
    WeakReference<View> mAddedView;

    private boolean mIsKitShow;

    public static FloatViewKit getKit() {
        if (mKit == null) {
            mKit = new FloatViewKit();
        }
        return mKit;
    }

    public interface StatusChange{
        void onStatusChange(boolean isForeground);
    }

    /**
     * This list is static, so listeners from every init call accumulate here.
     * ActivityLifecycleImpl reads it to broadcast foreground changes.
     */
    static List<StatusChange> statusChange = new ArrayList<>();

    /**
     * Without overlay permission, it only opens the system permission screen with request code 2
     * and sets nothing up, so the caller must call init again after the grant. Otherwise, each
     * call adds the view and one more StatusChange listener.
     */
    public void init(final Activity mActivity,final View donViews){
        if (!Settings.canDrawOverlays(mActivity)) {//运行时权限处理
            //若没有权限，提示获取.
            mActivity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,Uri.parse("package:" + mActivity.getPackageName())),2);
        } else {
            mAddedView = new WeakReference<>(donViews);
            mTouchSlop = ViewConfiguration.get(mActivity).getScaledTouchSlop();
            windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
            layoutParams = new WindowManager.LayoutParams();
            // TYPE_APPLICATION_OVERLAY is the overlay window type from Android O on, and older
            // releases use TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            layoutParams.format = PixelFormat.RGBA_8888;
            //不获取焦点，窗口外的触摸事件交给后面的窗口
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The cast binds to the width before the integer division by 2. The y position is 3/14
            // of the screen height, so a height of 2340 pixels gives (int)(7020 / 14) = 501.
            layoutParams.x = (int) UIHelper.getScreenWidth(mActivity) / 2 - UIHelper.dpToPx(mActivity, 30);
            layoutParams.y = (int) (UIHelper.getScreenHeight(mActivity) * 3.0f / 14.0f);
            windowManager.addView(mAddedView.get(), layoutParams);
            mIsKitShow = true;
            donViews.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Log.e("FloatViewKit","event :"+event.getAction());
                    // A fresh press records the raw start point and clears the drag flag.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        mLastX = event.getRawX();
                        mLastY = event.getRawY();
                        mBeingDrag = false;
                    }
                    // Until the slop is exceeded, the last point stays at the press, so the test
                    // measures total travel. After that, the last point follows each move and the
                    // window shifts by incremental deltas. With a slop of 8, moves reaching 5 and
                    // then 10 pixels away start dragging on the second event and shift the window
                    // by 10. Each float sum is narrowed to the int position.
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        float rawX = event.getRawX();
                        float rawY = event.getRawY();
                        float dx = rawX - mLastX;
                        float dy = rawY - mLastY;
                        // 移动距离超过TouchSlop值，判定为拖动
                        if (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
                            mBeingDrag = true;
                        }
                        if (mBeingDrag) {
                            mLastX = rawX;
                            mLastY = rawY;
                            layoutParams.x += dx;
                            layoutParams.y += dy;
                            windowManager.updateViewLayout(donViews, layoutParams);
                        }
                    }
                    // A release without any drag counts as a tap and is forwarded as performClick.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (!mBeingDrag) donViews.performClick();
                    }
                    // Consuming every event stops the view's own click detection, so taps reach it
                    // only through performClick above.
                    return true;
                }

            });
            addStatusChange(new StatusChange() {
                @Override
                public void onStatusChange(boolean isForeground) {
                    postStatus(isForeground);
                }
            });
        }

    }

    public void showKit(){
        // mIsKitShow becomes true once init adds the view; hideKit does nothing while it is false.
        if (mAddedView != null && mAddedView.get() != null && !mIsKitShow) {
            try {
                // Only visibility changes and the window stays attached, so its dragged position
                // survives a hide followed by a show.
                mAddedView.get().setVisibility(View.VISIBLE);
                mIsKitShow = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public void hideKit(){
        if (mAddedView != null && mAddedView.get() != null && mIsKitShow) {
            try {
                mAddedView.get().setVisibility(View.GONE);
                mIsKitShow = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes the window and clears the weak reference, so later showKit and hideKit calls do
     * nothing because the reference yields null.
     */
    public void exitKit(){
        if(mAddedView != null && mAddedView.get() != null && windowManager != null) {
            windowManager.removeView(mAddedView.get());
            mAddedView.clear();
        }
    }

    private void postStatus(boolean isForeground) {
        if (isForeground) {
            showKit();
        } else {
            hideKit();
        }
    }

    public void addStatusChange(StatusChange changeCall){
        statusChange.add(changeCall);
    }

    /**
     * A single static instance lets detachLife unregister exactly the callbacks that initLife
     * registered.
     */
    static final ActivityLifecycleImpl mLifecycleCallbacks = new ActivityLifecycleImpl();

    public static void initLife(final Application app) {
        app.registerActivityLifecycleCallbacks(mLifecycleCallbacks);
    }

    public static void detachLife(final Application app) {
        app.unregisterActivityLifecycleCallbacks(mLifecycleCallbacks);
    }

    public Activity getTopActivity() {
        return mLifecycleCallbacks.getTopActivity();
    }

    static class ActivityLifecycleImpl implements Application.ActivityLifecycleCallbacks {

        /**
         * Counts started minus stopped activities, leaving out the stops and starts caused by
         * configuration changes.
         */
        private int mForegroundCount = 0;
        /**
         * Goes negative when an activity stops for a configuration change, and the next start
         * restores it instead of raising mForegroundCount. When one activity rotates, the stop
         * makes this -1 with the foreground count still 1, and the recreated activity's start
         * brings it back to 0.
         */
        private int mConfigCount = 0;
        boolean mIsBackground=false;


        /**
         * Keeps the most recently active activity last, and onActivityDestroyed removes entries.
         */
        final LinkedList<Activity> mActivityList = new LinkedList<>();

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            setTopActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // A start while in the background does not reorder the list, but the following resume
            // does.
            if (!mIsBackground) {
                setTopActivity(activity);
            }
            if (mConfigCount < 0) {
                ++mConfigCount;
            } else {
                ++mForegroundCount;
            }
        }

        /**
         * Scans from the end for the newest activity that is neither finishing nor destroyed. If
         * none remains, it falls back to reflection and records any activity found that way as the
         * top.
         */
        Activity getTopActivity() {
            if (!mActivityList.isEmpty()) {

                for (int i = mActivityList.size() - 1; i >= 0; --i) {
                    Activity activity = mActivityList.get(i);
                    if (activity == null ||
                            activity.isFinishing()
                            || activity.isDestroyed()) {
                        continue;
                    }
                    return activity;
                }
            }
            Activity topActivityByReflect = getTopActivityByReflect();
            if (topActivityByReflect != null) {
                setTopActivity(topActivityByReflect);
            }
            return topActivityByReflect;
        }

        /**
         * Reads ActivityThread's mActivities by reflection and returns the activity of the first
         * record, in map iteration order, whose paused field is false. Any reflection failure is
         * printed and yields null.
         */
        private Activity getTopActivityByReflect() {
            try {
                Class activityThreadClass = Class.forName("android.app.ActivityThread");
                Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
                Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
                activitiesField.setAccessible(true);
                Map activities = (Map) activitiesField.get(activityThread);
                if (activities == null) return null;
                for (Object activityRecord : activities.values()) {
                    Class activityRecordClass = activityRecord.getClass();
                    Field pausedField = activityRecordClass.getDeclaredField("paused");
                    pausedField.setAccessible(true);
                    if (!pausedField.getBoolean(activityRecord)) {
                        Field activityField = activityRecordClass.getDeclaredField("activity");
                        activityField.setAccessible(true);
                        Activity activity = (Activity) activityField.get(activityRecord);
                        return activity;
                    }
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Moves an existing entry to the end or appends a new one, so no activity appears twice.
         */
        private void setTopActivity(final Activity activity) {
            if (mActivityList.contains(activity)) {
                if (!mActivityList.getLast().equals(activity)) {
                    mActivityList.remove(activity);
                    mActivityList.addLast(activity);
                }
            } else {
                mActivityList.addLast(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            setTopActivity(activity);
            // Only the first resume after a background transition notifies the listeners, and it
            // passes true.
            if (mIsBackground) {
                mIsBackground = false;

                if (!AppCollectionHelper.isEmpty(statusChange)) {
                    for (StatusChange change:statusChange){
                        if (change!=null){
                            change.onStatusChange(!mIsBackground);
                        }
                    }
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (activity.isChangingConfigurations()) {
                --mConfigCount;
            } else {
                --mForegroundCount;
                // When a stop that is not a configuration change brings the count to zero or
                // below, the app is marked as background and each listener receives false. The
                // next resume clears the flag again.
                if (mForegroundCount <= 0) {
                    mIsBackground = true;

                    if (!AppCollectionHelper.isEmpty(statusChange)) {
                        for (StatusChange change:statusChange){
                            if (change!=null){
                                change.onStatusChange(!mIsBackground);
                            }
                        }
                    }

                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            mActivityList.remove(activity);
        }
    }

}
