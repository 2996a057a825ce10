/*
 * Receives MiPush callbacks and rebroadcasts some of them within this app. Pass-through messages
 * with description "1" or "2" become CancelOrder or Money broadcasts, and arrived notifications
 * other than one fixed title become ReceiveOrder broadcasts. A register command result replaces
 * every alias with the stored tmiId.
 */
package com.obrodex.feifei.male.mipush;

import android.content.Context;
import android.content.Intent;

import com.apkfuns.logutils.LogUtils;
import com.obrodex.baselib.app.APP;
import com.obrodex.baselib.utils.SharePreUtils;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * Turns MiPush callbacks into broadcasts to this app's package whose action strings name
 * MapFragment events.
 * Any receiver must register those exact action strings.
 */
public class DemoMessageReceiver extends PushMessageReceiver {


    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // Only descriptions "1" and "2" send a broadcast; any other description is ignored.
        if (message.getDescription().equals("1")) {

            Intent cancelOrderIntent = new Intent("com.obrodex.feifei.male.main.fragment.MapFragment.CancelOrder");
            // Restricting the intent to this package keeps the broadcast inside the app.
            cancelOrderIntent.setPackage(context.getPackageName());
            context.sendBroadcast(cancelOrderIntent);
        } else if (message.getDescription().equals("2")) {
            Intent moneyIntent = new Intent("com.obrodex.feifei.male.main.fragment.MapFragment.Money");
            moneyIntent.setPackage(context.getPackageName());
            // The Money receiver gets the message body from the "content" extra.
            moneyIntent.putExtra("content", message.getContent());
            context.sendBroadcast(moneyIntent);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        // Notifications with exactly this title are skipped; every other one forwards its content
        // under the "data" extra.
        if (!"您有一条新的消息".equals(message.getTitle())) {
            Intent intent = new Intent("com.obrodex.feifei.male.main.fragment.MapFragment.ReceiveOrder");
            intent.setPackage(context.getPackageName());
            intent.putExtra("data", message.getContent());
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        if (message.getCommand().equals(MiPushClient.COMMAND_REGISTER)) {
            // A missing tmiId yields -1, so the alias set below becomes "-1".
            int tmiId = SharePreUtils.getInt(context, "tmiId", -1);
            List<String> allAlias = MiPushClient.getAllAlias(context);
            // Removing every existing alias first leaves the current tmiId as the only alias the
            // code sets.
            for (String alias : allAlias) {
                MiPushClient.unsetAlias(context, alias, null);
            }
            MiPushClient.setAlias(APP.getMyApplication(), String.valueOf(tmiId), null);
            LogUtils.tag("MiPush 会员ID:").e(tmiId);
        }
        // Every command result is logged here, whether it is register or not.
        LogUtils.tag("MiPush ").e(message.getCommand());

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

}
