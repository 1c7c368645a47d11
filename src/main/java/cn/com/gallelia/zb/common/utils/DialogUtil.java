package cn.com.gallelia.zb.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

public class DialogUtil {

    public interface OnDialogClickListener {
        void onConfirm(View v);
    }

    public interface OnDialogDoubleClickListener {
        void onClose(View v);

        void onConfirm(View v);
    }

    public interface OnSelectCarListener {
        void onConfirm(View v, Object data);
    }

    /** A hint with confirm and cancel. */
    public static AlertDialog showHintDialog(Context context, String msg, final OnDialogDoubleClickListener listener) {
        return new AlertDialog.Builder(context).setMessage(msg).setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm(null);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClose(null);
                    }
                }).show();
    }

    /** A hint with confirm only. */
    public static AlertDialog showHintDialog2(Context context, String msg, OnDialogClickListener listener) {
        return showConfirmDialog(context, msg, listener);
    }

    /** A notice with confirm only. */
    public static AlertDialog showHintDialog3(Context context, String msg, OnDialogClickListener listener) {
        return showConfirmDialog(context, msg, listener);
    }

    private static AlertDialog showConfirmDialog(Context context, String msg, final OnDialogClickListener listener) {
        return new AlertDialog.Builder(context).setMessage(msg).setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm(null);
                    }
                }).show();
    }

    /** Dims (alpha below 1) or restores (1) the activity's window behind a popup. */
    public static void backgroundAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /** The red packets an order earned (num); confirm calls the listener with num to share them. */
    public static AlertDialog showHongBao(Context context, final int num, final OnSelectCarListener listener) {
        return new AlertDialog.Builder(context).setMessage("恭喜获得" + num + "个红包，分享给好友一起领取")
                .setPositiveButton("分享", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm(null, num);
                    }
                }).show();
    }
}
