package com.tencent.qcloud.tlslibrary.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Stand-in for the Tencent TLS demo module's ImgCodeActivity (not served by any registry here):
 * shows the image code of extra "com.tencent.tls.EXTRA_IMG_CHECKCODE". The TLS stand-in never asks
 * for one.
 */
public class ImgCodeActivity extends Activity {

    private static ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = new ImageView(this);
        setContentView(imageView);
        fillImageview(getIntent().getByteArrayExtra("com.tencent.tls.EXTRA_IMG_CHECKCODE"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imageView = null;
    }

    /**
     * Shows a new image code in the open screen.
     */
    public static void fillImageview(byte[] picData) {
        if (imageView != null && picData != null) {
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(picData, 0, picData.length));
        }
    }
}
