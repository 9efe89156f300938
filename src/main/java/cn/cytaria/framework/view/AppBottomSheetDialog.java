/*
 * Shows a bottom sheet whose layout is built in code from the Builder's settings each time show is
 * called. The Builder collects an optional title, a list of SheetData items and an ItemListener.
 * show then creates the dialog and stacks a title row, one centered row per item and a cancel row
 * in a vertical LinearLayout. It sets that layout as content and displays it. Tapping an item
 * hands the dialog and that item to the listener, which decides whether to dismiss; the cancel row
 * always dismisses.
 */
package cn.cytaria.framework.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import cn.cytaria.framework.R;

/**
 * 底部选项面板：标题、选项列表（单选，点击回调 ItemListener）和"取消"。
 */
public class AppBottomSheetDialog extends BottomSheetDialog {

    /**
     * T lets callers subclass SheetData and get their own type back in the callback without
     * casting.
     */
    public interface ItemListener<T extends SheetData> {
        void onItemClick(AppBottomSheetDialog dialog, T data);
    }

    /**
     * 一个选项
     */
    public static class SheetData {
        private final String name;

        public SheetData(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * A null array gives an empty list; each name, a null one included, becomes one item in
         * array order.
         */
        public static List<SheetData> transform(String[] names) {
            List<SheetData> list = new ArrayList<>();
            if (names != null) {
                for (String name : names) {
                    list.add(new SheetData(name));
                }
            }
            return list;
        }
    }

    public static class Builder<T extends SheetData> {
        private String mTitle;
        private List<T> mData = new ArrayList<>();
        private ItemListener<T> mListener;

        /**
         * 单选（点击一项即回调）
         */
        public Builder<T> single() {
            // Sets no state: items already call back on a single tap, so calling this or not makes
            // no difference.
            return this;
        }

        public Builder<T> title(String title) {
            mTitle = title;
            return this;
        }

        public Builder<T> setData(List<T> data) {
            // The caller's list is kept by reference and read when show runs; a null list becomes
            // empty, so show still has something to iterate.
            mData = data == null ? new ArrayList<T>() : data;
            return this;
        }

        public Builder<T> listener(ItemListener<T> listener) {
            mListener = listener;
            return this;
        }

        public AppBottomSheetDialog show(Context context) {
            final AppBottomSheetDialog dialog = new AppBottomSheetDialog(context);
            // 14 dp, truncated rather than rounded: at density 2.75 this is 38 px.
            int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            // No title row is added when title was never set.
            if (mTitle != null) {
                TextView title = new TextView(context);
                title.setText(mTitle);
                title.setGravity(Gravity.CENTER);
                title.setPadding(pad, pad, pad, pad);
                title.setTextColor(context.getResources().getColor(R.color.framework_text_secondary));
                root.addView(title);
            }
            for (final T item : mData) {
                TextView tv = new TextView(context);
                tv.setText(item.getName());
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(pad, pad, pad, pad);
                tv.setTextColor(context.getResources().getColor(R.color.framework_title_text));
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The builder's listener field is read at click time. With a listener, the
                        // tap only calls it and the listener must dismiss the dialog itself; with
                        // none, the tap just closes the sheet.
                        if (mListener != null) {
                            mListener.onItemClick(dialog, item);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                root.addView(tv);
            }
            // The cancel row keeps the default text color, unlike the title and item rows.
            TextView cancel = new TextView(context);
            cancel.setText(R.string.framework_cancel);
            cancel.setGravity(Gravity.CENTER);
            cancel.setPadding(pad, pad, pad, pad);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            root.addView(cancel);
            dialog.setContentView(root);
            dialog.show();
            return dialog;
        }
    }

    public AppBottomSheetDialog(Context context) {
        super(context);
    }
}
