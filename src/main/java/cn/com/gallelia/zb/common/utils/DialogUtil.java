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

    /** Says which photo to take (1: ID card, 3: driving licence); confirm calls listener.onConfirm. */
    public static AlertDialog showIdIdentify(int type, Context context, final OnSelectCarListener listener) {
        String photo = type == 1 ? "身份证正面" : "驾驶证正本";
        return new AlertDialog.Builder(context).setTitle("拍摄" + photo)
                .setMessage("请将" + photo + "置于取景框内，保持光线充足、字迹清晰")
                .setPositiveButton("拍照", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm(null, null);
                    }
                })
                .setNegativeButton("取消", null).show();
    }
}
