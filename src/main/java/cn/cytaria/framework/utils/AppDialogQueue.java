/*
 * Shows queued dialogs one at a time. showDialog enqueues a dialog and starts the chain when
 * nothing is visible, and each dismissal shows the next one. onDestroy runs only if the caller
 * registers this object as a lifecycle observer; it drops the queue and closes the current dialog.
 * Nothing is locked, so all calls belong on one thread.
 */
package cn.cytaria.framework.utils;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.LinkedList;

/**
 * 对话框队列：一次只显示一个，前一个关闭后显示下一个；页面销毁时清空并关闭当前对话框。
 */
public class AppDialogQueue implements LifecycleObserver {
    private final LinkedList<Dialog> mQueue = new LinkedList<>();
    private Dialog mShowing;

    public void showDialog(Dialog dialog) {
        mQueue.add(dialog);
        if (mShowing == null) {
            showNext();
        }
    }

    private void showNext() {
        mShowing = mQueue.poll();
        if (mShowing == null) {
            return;
        }
        // This replaces any dismiss listener the caller set on the dialog. mShowing is cleared
        // before chaining so that showNext starts from an idle state.
        mShowing.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                mShowing = null;
                showNext();
            }
        });
        mShowing.show();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        mQueue.clear();
        if (mShowing != null) {
            // mShowing is cleared and the listener removed before dismiss, so the dismissal does
            // not re-enter showNext.
            Dialog d = mShowing;
            mShowing = null;
            d.setOnDismissListener(null);
            d.dismiss();
        }
    }
}
