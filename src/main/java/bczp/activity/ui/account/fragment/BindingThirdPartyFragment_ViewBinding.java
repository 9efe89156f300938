/*
 * Wires BindingThirdPartyFragment's view fields and its onViewClicked handler to the layout. The
 * constructor finds the two text views and two buttons by id, casting the buttons to
 * RoundTextView, and puts a debouncing click listener on both buttons and both row views that
 * forwards to onViewClicked. It keeps each clickable view so unbind() can null the fragment's
 * fields and remove every listener. unbind works only once: a second call finds target null and
 * throws.
 */
package bczp.activity.ui.account.fragment;

import android.view.View;
import android.widget.TextView;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;

public class BindingThirdPartyFragment_ViewBinding implements Unbinder {
    private BindingThirdPartyFragment target;

    private View wechatButtonView;
    private View qqButtonView;
    private View wechatRowView;
    private View qqRowView;

    public BindingThirdPartyFragment_ViewBinding(final BindingThirdPartyFragment target, View source) {
        this.target = target;

        // Each findRequired call throws if the id is missing from source; the description string
        // names the field or method in that error.
        target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
        View wechatView = Utils.findRequiredView(source, R.id.bt_wechat, "field 'mBtWechat' and method 'onViewClicked'");
        target.mBtWechat = Utils.castView(wechatView, R.id.bt_wechat, "field 'mBtWechat'", RoundTextView.class);
        wechatButtonView= wechatView;
        // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
        // main-thread pass, so a quick double tap reaches onViewClicked only once.
        wechatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View pView) {
                target.onViewClicked(pView);
            }
        });
        target.mTvQQ = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mTvQQ'", TextView.class);
        View qqView = Utils.findRequiredView(source, R.id.bt_qq, "field 'mBtQQ' and method 'onViewClicked'");
        target.mBtQQ = Utils.castView(qqView, R.id.bt_qq, "field 'mBtQQ'", RoundTextView.class);
        qqButtonView= qqView;
        qqView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View pView) {
                target.onViewClicked(pView);
            }
        });

        // The rows have no field in the fragment; the view is kept here only so unbind can remove
        // its listener.
        wechatRowView = Utils.findRequiredView(source, R.id.rl_wechat, "method 'onViewClicked'");
        wechatRowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View pView) {
                target.onViewClicked(pView);
            }
        });

        qqRowView = Utils.findRequiredView(source, R.id.rl_qq, "method 'onViewClicked'");
        qqRowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View pView) {
                target.onViewClicked(pView);
            }
        });
    }

    @Override
    public void unbind() {
        BindingThirdPartyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else, so the null check above makes a repeated unbind
        // fail fast.
        this.target = null;

        target.mTvWechat = null;
        target.mBtWechat = null;
        target.mTvQQ = null;
        target.mBtQQ = null;

        // Removing the listeners drops the views' references back to the fragment through the
        // anonymous classes.
        wechatButtonView.setOnClickListener(null);
        wechatButtonView = null;
        qqButtonView.setOnClickListener(null);
        qqButtonView = null;

        wechatRowView.setOnClickListener(null);
        wechatRowView = null;
        qqRowView.setOnClickListener(null);
        qqRowView = null;

    }
}
