package bczp.activity.ui.lesson.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import bczp.activity.R;
import bczp.activity.ui.home.tactics.bean.TacticsItem;

/**
 * Shares a lesson video (its title and play address) through the system share sheet. While the
 * share is under way mIsSharing is set, so the video stays paused when the dialog closes.
 */
public class LessonShareDialog extends Dialog {

    public boolean mIsSharing;
    private final Activity mActivity;
    private TacticsItem mVideo;

    public LessonShareDialog(Activity activity) {
        super(activity);
        mActivity = activity;
        TextView textView = new TextView(activity);
        textView.setText(R.string.home_lesson_share);
        textView.setPadding(48, 48, 48, 48);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        setContentView(textView);
    }

    public void setVideoData(TacticsItem video) {
        mVideo = video;
        mIsSharing = false;
    }

    private void share() {
        mIsSharing = true;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, mVideo.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, mVideo.getTitle() + " " + mVideo.getPlayURL());
        mActivity.startActivity(Intent.createChooser(intent, mActivity.getString(R.string.home_lesson_share)));
        dismiss();
    }
}
