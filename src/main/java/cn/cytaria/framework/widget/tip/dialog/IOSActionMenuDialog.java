/*
 * Bottom menu dialog built entirely in code. It has a title row, a list of the item strings in
 * centred platform list rows, and a cancel row that dismisses. It spans the full screen width and
 * is pinned to the bottom on each show. An item click goes to OnOperItemClickL with the item
 * index; with no listener, the click just dismisses.
 */
package cn.cytaria.framework.widget.tip.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.cytaria.framework.R;
import cn.cytaria.framework.widget.tip.OnOperItemClickL;

/**
 * 底部菜单对话框：标题、选项列表和"取消"。选项点击回调 OnOperItemClickL（position 为选项下标）。
 */
public class IOSActionMenuDialog extends BaseDialog<IOSActionMenuDialog> {
    private final String[] mItems;
    private String mTitle;
    private OnOperItemClickL mOnOperItemClickL;
    private TextView mTvTitle;
    private ListView mListView;

    /**
     * @param animateView 未使用的动画参照 View，可为 null
     */
    public IOSActionMenuDialog(Context context, String[] items, View animateView) {
        super(context);
        // A null items array becomes empty, so the adapter always gets an array and shows no rows.
        mItems = items == null ? new String[0] : items;
        // A width scale of 1 makes BaseDialog size the window to the full screen width.
        mWidthScale = 1f;
    }

    public IOSActionMenuDialog title(String title) {
        mTitle = title;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL l) {
        mOnOperItemClickL = l;
    }

    @Override
    public View onCreateView() {
        // 14 dp in pixels, which is 42 px at density 3, used for the title and cancel rows.
        int pad = (int) (14 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        mTvTitle = new TextView(mContext);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setPadding(pad, pad, pad, pad);
        mTvTitle.setTextColor(mContext.getResources().getColor(R.color.framework_text_secondary));
        root.addView(mTvTitle);
        mListView = new ListView(mContext);
        mListView.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The simple_list_item_1 row is itself a TextView, so the cast holds and only the
                // gravity needs changing.
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setGravity(Gravity.CENTER);
                return tv;
            }
        });
        root.addView(mListView);
        TextView cancel = new TextView(mContext);
        cancel.setText(R.string.framework_cancel);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        mTvTitle.setText(mTitle);
        // Unlike the confirm dialog, only null hides the title; an empty string leaves an empty
        // padded row.
        mTvTitle.setVisibility(mTitle == null ? View.GONE : View.VISIBLE);
        // The listener reads mOnOperItemClickL at click time and does not dismiss when one is set,
        // so the callback must close the menu itself.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                } else {
                    dismiss();
                }
            }
        });
        Window window = getWindow();
        if (window != null) {
            // Bottom gravity is reapplied on every show, after BaseDialog.onCreate has already set
            // the width.
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
