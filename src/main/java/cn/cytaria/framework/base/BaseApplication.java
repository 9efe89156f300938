/*
 * Keeps a process-wide list of live activities and tracks whether the app is in the foreground or
 * the background. A lifecycle callback registered in onCreate adds each activity when it is
 * created and removes it when it is destroyed. The list is used as a stack: the newest entry is
 * the top activity. The same callback counts started activities, and when that count falls to zero
 * it calls leaveApp. The next start after that calls back2App, and subclasses can override both
 * hooks to react. The static helpers let any code find, finish or clear activities without holding
 * the Application instance.
 */
package cn.cytaria.framework.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Application基类
 */
public class BaseApplication extends Application {
    /**
     * Static and wrapped by Collections.synchronizedList, so single add, remove and get calls are
     * atomic. Walking the list or reading size and then get needs a lock on the list itself, which
     * is the list's own mutex.
     */
    private static List<Activity> mActivitys = Collections.synchronizedList(new LinkedList<Activity>());
    /**
     * Set to true only by leaveApp and set back to false only by back2App. It starts false, so the
     * first activity start does not count as a return to the app.
     */
    private boolean isRunInBackground;//判断应用是否在前后台
    /**
     * Goes up on every onActivityStarted and down on every onActivityStopped. For example, A
     * starts (1), A opens B and B starts (2), A stops (1), then Home stops B (0) and leaveApp
     * runs.
     */
    private int appCount;//应用启动时所有的Activity的onStart数量
    private static BaseApplication sInstance;

    /**
     * 当前 Application（onCreate 之后可用），供框架层取得 Context。
     */
    public static BaseApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        registerActivityListener();
    }
    /**
     * Matches this process's pid against the running app processes. It returns an empty string
     * when the list is null, when no entry matches, or when the matching entry has no name.
     */
    public String getProcessName(Context cxt) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningApps) {
            if (runningAppProcessInfo.pid == pid) {
                if (runningAppProcessInfo.processName != null)
                    return runningAppProcessInfo.processName;
            }
        }
        return "";
    }

    /**
     * 添加Activity到栈
     */
    public void pushActivity(Activity activity) {
        mActivitys.add(activity);
    }

    /**
     * 将指定Activity从栈中移除
     */
    public void popActivity(Activity activity) {
        mActivitys.remove(activity);
    }

    /**
     * 将指定类型的Activity从栈中移除并finish
     */
    public static void finishActivity(Class<?> cls) {
        if (mActivitys == null || mActivitys.isEmpty()) {
            return;
        }
        // An iterator is used so the entry can be removed during the walk without a
        // ConcurrentModificationException.
        Iterator<Activity> iterator = mActivitys.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
                // Stops at the first match, which is the oldest instance because entries are
                // appended. Any later instances of the same class stay open.
                return;
            }
        }
    }

    /**
     * 查找Activity
     */
    public static Activity findActivity(Class<?> cls) {
        if (mActivitys != null) {
            // Scans from the oldest entry, so when several instances share a class, the first one
            // created is returned.
            for (Activity activity : mActivitys) {
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * 获取最顶层Activity
     */
    public Activity getTopActivity() {
        // Holding the list's lock makes size() and get() one step, so another thread cannot shrink
        // the list between the two calls. An empty list gives size -1, and the method returns
        // null.
        synchronized (mActivitys) {
            int size = mActivitys.size() - 1;
            if (size < 0) {
                return null;
            }
            return mActivitys.get(size);
        }
    }

    /**
     * 获取最顶层Activity名字
     */
    public String getTopActivityName() {
        String name;
        synchronized (mActivitys) {
            int size = mActivitys.size() - 1;
            if (size < 0) {
                return null;
            }
            name = mActivitys.get(size).getClass().getName();
        }
        return name;
    }

    /**
     * 将所有Activity从栈中移除并finish
     */
    public static void finishAllActivity() {
        if (mActivitys == null) {
            return;
        }
        // Finishes every tracked activity first, then empties the list in one call.
        for (Activity activity : mActivitys) {
            activity.finish();
        }
        mActivitys.clear();
    }

    /**
     * 退出应用程序
     */
    public void appExit() {
        // Any exception thrown while finishing the activities is caught and dropped, so appExit
        // never throws.
        try {
            finishAllActivity();
        } catch (Exception e) {
        }
    }

    //监听Activity生命周期，维护Activity栈和前后台状态
    private void registerActivityListener() {
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Added at creation, so list order is creation order and the last entry is the
                // most recently created live activity.
                pushActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                appCount++;
                // Only a start that follows a leaveApp counts as coming back to the foreground.
                if (isRunInBackground) {
                    //应用从后台回到前台
                    back2App(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                appCount--;
                if (appCount == 0) {
                    //应用从前台进入后台
                    leaveApp(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The contains check means activities that were already removed, for example by
                // finishActivity, are skipped here.
                if (mActivitys == null || mActivitys.isEmpty())
                    return;
                if (mActivitys.contains(activity)) {
                    popActivity(activity);
                }
            }
        });
    }

    protected void back2App(Activity activity) {
        isRunInBackground = false;
    }

    protected void leaveApp(Activity activity) {
        isRunInBackground = true;
    }

}
