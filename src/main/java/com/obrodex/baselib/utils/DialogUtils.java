/*
 * Builds centered, fixed-width dialogs with a cancel and a confirm button whose clicks go to a
 * NomalDialogListener. showDialog fills a stock title-and-content layout and shows the dialog
 * itself. showViewDialog wraps the layout inflated by the two-argument constructor and returns the
 * dialog without showing it. Both pass through setDialogStyle for sizing, and each call replaces
 * the dialog field.
 */
package com.obrodex.baselib.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.obrodex.baselib.R;

/**
 * dialog封装
 */

public class DialogUtils {
    private Context context;
    private Dialog dialog;
    /**
     * Inflated only by the layout constructor; it stays null when the object is built through the
     * one-argument constructor or creat.
     */
    private View view;
    private int layoutId;
    public DialogUtils(Context mContext){
        context=mContext;
    }
    public DialogUtils(Context mContext,int layoutId){
        context=mContext;
        this.layoutId=layoutId;
        view=View.inflate(context, layoutId, null);
    }
    /**
     * 共用dialog
     * @param title
     * @param content
     * @param listener
     */
    public void showDialog(String title, String content, final NomalDialogListener listener) {
        dialog = new Dialog(context, R.style.NormalDialogStyle);
        View view = View.inflate(context, R.layout.dialog_normal, null);
        TextView txtTitle = view.findViewById(R.id.dialog_normal_title);
        txtTitle.setText(title);
        TextView txtContent = view.findViewById(R.id.dialog_normal_content);
        txtContent.setText(content);
        Button leftBtn = view.findViewById(R.id.btn_cancel);
        Button rightBtn = view.findViewById(R.id.btn_confirm);

        setDialogStyle(context, view, dialog);

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the listener sees it already
                // closed.
                dialog.dismiss();
                listener.leftClickListener(dialog);
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.rightClickListener(dialog);
            }
        });

        dialog.show();
    }

    /**
     * The layout must contain btn_cancel and btn_confirm. The caller must show the returned
     * dialog, and because the buttons don't dismiss it, closing it is left to the listener.
     */
    public Dialog showViewDialog(final NomalDialogListener listener) {

        dialog = new Dialog(context, R.style.NormalDialogStyle);

        Button leftBtn = view.findViewById(R.id.btn_cancel);
        Button rightBtn = view.findViewById(R.id.btn_confirm);

        setDialogStyle(context, view, dialog);

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.leftClickListener(dialog);
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.rightClickListener(dialog);
            }
        });
        return dialog;
    }

    public void setDialogStyle(Context context, View view, Dialog dialog) {

        // Touching outside cancels the dialog without calling either listener method.
        dialog.setCanceledOnTouchOutside(true);
        // On a 1920 by 1080 px screen the view is at least 441 px tall and the window 702 px wide,
        // centered.
        view.setMinimumHeight((int) (ScreenSizeUtils.getInstance(context).getScreenHeight() * 0.23f));
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenSizeUtils.getInstance(context).getScreenWidth() * 0.65f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    public View getView() {
        return view;
    }

    /**
     * 构造
     * @param context
     * @return
     */

    public static DialogUtils creat(Context context) {
        // The instance has no inflated view, so only showDialog works with it.
        return new DialogUtils(context);
    }

    /**
     * Both callbacks receive the dialog, so the listener can dismiss it or read its views.
     */
    public interface NomalDialogListener {
        void leftClickListener(Dialog dialog);
        void rightClickListener(Dialog dialog);
    }
}
