/*
 * Downloads an APK named in the start intent into a folder on external storage, shows its progress
 * in a notification, and then opens the system installer on the saved file. onHandleIntent checks
 * the extras and prepares the notification builder. It then starts a new thread that opens a GET
 * connection and streams the body into saveFile. saveFile stores the target in the shared file
 * field and calls showNotify after every chunk, and showNotify and installApk both build their URI
 * from that field. From Android 7.0 up a FileProvider content URI is used, and a plain file URI
 * below that.
 */
package com.obrodex.baselib.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.obrodex.baselib.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

public class DownLoadService extends IntentService {
    //文件存储
    public String fileDirectory = Environment.getExternalStorageDirectory() + "/Feifei";
    /**
     * Set by saveFile and read by showNotify and installApk to build the install URI.
     */
    private File file;

    /**
     * Created in initNotify and reused for every progress update, so initNotify must run before
     * any showNotify call.
     */
    private Notification.Builder mBuilder;

    public DownLoadService() {
        //必须实现无参构造函数
        super("ApkDownLoad");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        File dir = new File(fileDirectory);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (intent != null) {
            String apkUrl = intent.getStringExtra("apkUrl");
            String apkName = intent.getStringExtra("apkName");
            // Both extras are required, and a missing or empty value throws before any
            // notification or network work starts.
            if (TextUtils.isEmpty(apkUrl)) {
                throw new NullPointerException("DownLoadService: 请传入要下载的apk地址\n" +
                        "  如下格式: intent.putExtra(\"apkUrl\",\"apk地址\");");
            }
            if (TextUtils.isEmpty(apkName)) {
                throw new NullPointerException("DownLoadService: 请传入生成apk的文件名\n" +
                        "  如下格式: intent.putExtra(\"apkName\",\"apk名字.apk\");");
            }
            initNotify();
            downLoadApk(apkUrl, apkName);
        }
    }


    private void initNotify() {
        mBuilder = new Notification.Builder(this);
        mBuilder.setWhen(System.currentTimeMillis())
                .setOngoing(false)//true使notification变为ongoing，用户不能手动清除,false为可以手动清除
                .setAutoCancel(true)//设置可以清除
                .setSmallIcon(R.drawable.ic_arrow_right);// 这里一定要 设置应用图标
    }

    //下载apk
    private void downLoadApk(String apkUrl, String apkName) {
        // The transfer runs on its own thread, so onHandleIntent returns right after starting it.
        new Thread() {
            @Override
            public void run() {
                try {
                    URL url = new URL(apkUrl);
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    // Connect and read timeouts are 3000 ms each, and a timeout ends up in the
                    // catch below.
                    con.setReadTimeout(3000);
                    con.setConnectTimeout(3000);
                    con.setRequestMethod("GET");
                    // Only a 200 response is saved; any other status ends the thread with nothing
                    // written.
                    if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // This is -1 when the server sends no length, and it is passed on as the
                        // total for progress.
                        int length = con.getContentLength();
                        InputStream is = con.getInputStream();
                        if (is != null) {
                            saveFile(is, length, apkName);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }.start();

    }

    private void showNotify(int sum, int ok) {

        // 获取通知管理器对象
        NotificationManager mNotificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        //通知栏当前view
        RemoteViews mRemoteViews = new RemoteViews(getPackageName(),
                R.layout.notification);
        mRemoteViews.setImageViewResource(R.id.notification_iv,
                R.drawable.ic_arrow_right);
        // The download counts as done once the bytes so far reach the total: with sum 2048 and ok
        // 2048 this branch runs. When the length was unknown (-1) or 0, the first call with ok 0
        // already takes it.
        if (ok >= sum) {
            mRemoteViews.setTextViewText(R.id.notification_tv, "下载完成");
            mRemoteViews.setViewVisibility(R.id.notification_pb, View.GONE);
            mRemoteViews.setViewVisibility(R.id.done_tv, View.VISIBLE);
            //升级
            Intent intentInner = new Intent(Intent.ACTION_VIEW);
            intentInner.setAction(Intent.ACTION_VIEW);
            intentInner.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentInner.addCategory(Intent.CATEGORY_DEFAULT);
            Uri uri;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {//7.0以下直接使用文件uri，7.0及以上使用FileProvider
                uri = Uri.fromFile(file);
            } else {
                uri = FileProvider.getUriForFile(this, "com.orange.applicaton.processing.fileprovider", file);
                intentInner.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intentInner.setDataAndType(uri,
                    "application/vnd.android.package-archive");
            // Tapping the finished notification launches the installer for the same file.
            PendingIntent pi = PendingIntent.getActivity(this, 0, intentInner, 0);
            mBuilder.setContentIntent(pi);
        } else {
            // The percentage has one decimal: ok 1024 of sum 4096 gives 25.0%.
            double percent = (double) ok / sum * 100;
            mRemoteViews.setTextViewText(R.id.notification_tv, "正在下载新版本..." + new DecimalFormat("0.0").format(percent) + "%");
            mRemoteViews.setProgressBar(R.id.notification_pb, sum, ok, false);
        }
        mBuilder.setContent(mRemoteViews);
        Notification notification = mBuilder.getNotification();
        notification.contentView = mRemoteViews;  // 兼容
        notification.icon = R.drawable.ic_arrow_right;// 这里一定要 设置应用图标
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The fixed id 668 makes each update replace the same notification rather than add a new
        // one.
        mNotificationManager.notify(668, notification);


    }

    public void saveFile(InputStream is, int sum, String fileName) {
        try {
            // This is assigned before the first showNotify call because the completion branch
            // builds its URI from this field.
            file = new File(fileDirectory, fileName);
            FileOutputStream fos = new FileOutputStream(file);
            // Copies in 1024-byte chunks, and each chunk posts a notification update, so a 1 MB
            // file causes about a thousand updates.
            byte buf[] = new byte[1024];
            int ok = 0;
            showNotify(sum, ok);
            while (true) {
                int ch = is.read(buf);
                if (ch == -1) {
                    break;
                }
                fos.write(buf, 0, ch);
                ok += ch;
                showNotify(sum, ok);
            }
            fos.flush();
            fos.close();
            is.close();
            // The installer opens automatically once the stream ends, and an exception anywhere
            // above skips it.
            installApk(this, file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * installApk 调用安装方法
     * 分android 7.0 和 7.0以下
     */
    private void installApk(Context context, File file) {//判断版本大于等于7.0
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri uri;
        // From Android 7.0 a file URI can't be handed to another app, so a FileProvider content
        // URI is used with read permission granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.orange.applicaton.processing.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        //开启系统的安装界面
        context.startActivity(intent);
    }
}
