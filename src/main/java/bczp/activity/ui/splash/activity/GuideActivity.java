package bczp.activity.ui.splash.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.ui.main.MainActivity;

/**
 * The guide shown once, after the privacy consent: its button records that the guide was seen
 * and opens the main screen.
 */
public class GuideActivity extends AppCompatActivity {

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, GuideActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.btn_guide_enter).setOnClickListener(v -> {
            AppConfig.setNeedShowGuide(false);
            MainActivity.show(this);
            finish();
        });
    }
}
