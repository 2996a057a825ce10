package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the Xiaomi push SDK's MiPushClient (not served by any registry here). Register and
 * alias commands are kept in the app's own preferences and answered, as the push service would,
 * by a broadcast to the app's package: action "com.xiaomi.mipush.COMMAND_RESULT" with the
 * MiPushCommandMessage in the extra "message". Pushes are delivered by the broadcasts that
 * {@link PushMessageReceiver} describes ("com.xiaomi.mipush.MESSAGE_ARRIVED" and
 * "com.xiaomi.mipush.RECEIVE_MESSAGE", MiPushMessage in the extra "message").
 */
public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_UNSET_ALIAS = "unset-alias";

    private static final String PREFS = "mipush_stand_in";

    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences prefs = prefs(context);
        String regId = prefs.getString("regId", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString();
            prefs.edit().putString("regId", regId).apply();
        }
        answer(context, COMMAND_REGISTER, regId);
    }

    public static List<String> getAllAlias(Context context) {
        return new ArrayList<>(prefs(context).getStringSet("alias", Collections.<String>emptySet()));
    }

    public static void setAlias(Context context, String alias, String category) {
        Set<String> all = new HashSet<>(getAllAlias(context));
        all.add(alias);
        prefs(context).edit().putStringSet("alias", all).apply();
        answer(context, COMMAND_SET_ALIAS, alias);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        Set<String> all = new HashSet<>(getAllAlias(context));
        all.remove(alias);
        prefs(context).edit().putStringSet("alias", all).apply();
        answer(context, COMMAND_UNSET_ALIAS, alias);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Sends the successful command result to the app's PushMessageReceiver. */
    private static void answer(Context context, String command, String argument) {
        MiPushCommandMessage message = new MiPushCommandMessage();
        message.setCommand(command);
        message.setResultCode(0);
        message.setCommandArguments(Collections.singletonList(argument));
        Intent intent = new Intent(PushMessageReceiver.ACTION_COMMAND_RESULT);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
