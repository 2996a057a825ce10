package com.tencent.qcloud.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the Tencent IM demo module's HomeActivity (not served by any registry here):
 * opens on the conversation named by extra "identify", a screen showing the peer's identifier.
 */
public class HomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String identify = getIntent().getStringExtra("identify");
        TextView textView = new TextView(this);
        textView.setTextSize(18);
        textView.setPadding(32, 32, 32, 32);
        if (identify != null) {
            textView.setText(identify);
        }
        setContentView(textView);
    }
}
