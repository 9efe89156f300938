package bczp.activity.ui.lesson.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import bczp.activity.R;

/**
 * Shown once, the first time a pager of several videos opens: swipe up and down to change video.
 * A tap closes it.
 */
public class LessonGuideDialog extends Dialog {

    public LessonGuideDialog(Context context) {
        super(context);
        TextView textView = new TextView(context);
        textView.setText(R.string.home_lesson_guide);
        textView.setPadding(48, 48, 48, 48);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(textView);
    }
}
