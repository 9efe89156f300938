/*
 * Grid of chosen picture paths plus one add cell, marked by the ADD_PIC item; getSelectPath strips
 * that marker so callers get only real paths.
 */
package bczp.activity.ui.circle.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import bczp.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;

/**
 * 发布动态的图片格：已选图片的本地路径，末尾一格“添加图片”。
 */
public class CirclePostPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /** The item that stands for the "add a picture" cell. */
    private static final String ADD_PIC = "";

    public CirclePostPicAdapter(Context context) {
        super(R.layout.circle_post_pic_item);
        mContext = context;
    }

    public void appendAddPic() {
        // Adds the marker only when it is absent, so repeated calls keep a single add cell; it
        // lands after the items present at call time.
        if (!getData().contains(ADD_PIC)) {
            addData(ADD_PIC);
        }
    }

    /**
     * The selected pictures' paths, without the add cell.
     */
    public ArrayList<String> getSelectPath() {
        // Returns a new list on each call, in adapter order, so changing it does not change the
        // adapter.
        ArrayList<String> paths = new ArrayList<>();
        for (String path : getData()) {
            if (!ADD_PIC.equals(path)) {
                paths.add(path);
            }
        }
        return paths;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.iv_circle_pic);
        if (ADD_PIC.equals(item)) {
            iv.setImageResource(R.drawable.circle_add_pic);
        } else {
            // Any item other than the marker is treated as a local file path.
            iv.setImageURI(Uri.fromFile(new File(item)));
        }
    }
}
