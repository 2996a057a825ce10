/** Stand-in for CheckUpdateLibrary's UpdateDialog (com.qiangxi.checkupdatelibrary, not served by any registry here). */
package com.qiangxi.checkupdatelibrary.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Shows an available update and downloads it to filePath/fileName on a background thread.
 * Without the storage permission, the download button asks for it with request code 0; the
 * activity then calls download() when it is granted.
 */
public class UpdateDialog extends Dialog {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The context given to the constructor: the activity that gets the permission result. */
    private final Context owner;
    private String downloadUrl;
    private String title;
    private String updateDesc;
    private String fileName;
    private String filePath;
    private boolean showProgress;
    private int iconResId;
    private String appName;
    private ProgressBar progressBar;
    private TextView tvProgress;
    private Button btnDownload;

    public UpdateDialog(Context context) {
        super(context);
        owner = context;
    }

    public UpdateDialog setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public UpdateDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public UpdateDialog setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
        return this;
    }

    public UpdateDialog setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public UpdateDialog setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public UpdateDialog setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    /**
     * In the library, the icon and app name go on the download notification; this stub shows them
     * in the dialog's header and never posts a notification.
     */
    public UpdateDialog setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public UpdateDialog setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout head = new LinearLayout(context);
        head.setOrientation(LinearLayout.HORIZONTAL);
        if (iconResId != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconResId);
            head.addView(icon, new LinearLayout.LayoutParams(pad * 3, pad * 3));
        }
        TextView tvTitle = text(context, title + (appName == null ? "" : "\n" + appName), 18);
        tvTitle.setPadding(pad, 0, 0, 0);
        head.addView(tvTitle);
        root.addView(head);

        TextView tvDesc = text(context, updateDesc, 14);
        tvDesc.setPadding(0, pad, 0, pad);
        root.addView(tvDesc);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar);
        tvProgress = text(context, "", 12);
        tvProgress.setVisibility(View.GONE);
        root.addView(tvProgress);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button btnLater = new Button(context);
        btnLater.setText("以后再说");
        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        buttons.addView(btnLater, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        btnDownload = new Button(context);
        btnDownload.setText("立即下载");
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(owner, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    download();
                } else if (owner instanceof Activity) {
                    ActivityCompat.requestPermissions((Activity) owner,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                }
            }
        });
        buttons.addView(btnDownload, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    private static TextView text(Context context, String value, int sp) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(sp);
        view.setTextColor(0xFF333333);
        return view;
    }

    /** Downloads downloadUrl to filePath/fileName; progress shows when setShowProgress(true). */
    public void download() {
        btnDownload.setEnabled(false);
        // With progress off, this stub closes the dialog and downloads with no visible progress,
        // whereas the library reports progress in the notification.
        if (showProgress) {
            progressBar.setVisibility(View.VISIBLE);
            tvProgress.setVisibility(View.VISIBLE);
        } else {
            dismiss();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(filePath, fileName);
                boolean ok = false;
                try {
                    file.getParentFile().mkdirs();
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(downloadUrl).build()).execute();
                    ResponseBody body = response.body();
                    if (response.isSuccessful() && body != null) {
                        long total = body.contentLength();
                        InputStream in = body.byteStream();
                        OutputStream out = new FileOutputStream(file);
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int shown = -1;
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            if (percent != shown) {
                                shown = percent;
                                postProgress(percent);
                            }
                        }
                        out.close();
                        ok = true;
                    }
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final boolean success = ok;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            postProgress(100);
                            Toast.makeText(getContext(), "下载完成：" + file.getPath(), Toast.LENGTH_SHORT).show();
                            dismiss();
                        } else {
                            Toast.makeText(getContext(), "下载失败", Toast.LENGTH_SHORT).show();
                            btnDownload.setEnabled(true);
                        }
                    }
                });
            }
        }).start();
    }

    private void postProgress(final int percent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(percent);
                tvProgress.setText(percent + "%");
            }
        });
    }
}
