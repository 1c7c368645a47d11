/*
 * Static builders for the app's AlertDialogs: yes/no hints, confirm-only notices, a coupon picker,
 * a red-packet share prompt and a photo-taking prompt. Each builder shows its dialog itself and
 * returns it, so callers can dismiss it later. Button handlers forward to small listener
 * interfaces and pass null where a View would go. backgroundAlpha stands apart and dims the
 * activity window behind a popup.
 */
package cn.com.gallelia.zb.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.com.gallelia.zb.R;
import cn.com.gallelia.zb.common.bean.DayCouponBean;
import cn.com.gallelia.zb.common.widget.recycler.RecyclerAdapter;

public class DialogUtil {

    public interface OnDialogClickListener {
        void onConfirm(View v);
    }

    public interface OnDialogDoubleClickListener {
        void onClose(View v);

        void onConfirm(View v);
    }

    /**
     * data is what the dialog passes on: showHongBao passes the packet count, and showIdIdentify
     * passes null.
     */
    public interface OnSelectCarListener {
        void onConfirm(View v, Object data);
    }

    /** A hint with confirm and cancel. */
    public static AlertDialog showHintDialog(Context context, String msg, final OnDialogDoubleClickListener listener) {
        // Not cancelable, so back presses and outside taps do nothing; the two buttons are the
        // user's only way to close it.
        return new AlertDialog.Builder(context).setMessage(msg).setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The View argument is always null in these dialogs.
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
        // Produces the same dialog as showHintDialog3, since both delegate to showConfirmDialog.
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
        // Changing the returned LayoutParams alone is not enough; setAttributes applies the change
        // to the window.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // 1.0 is fully opaque; for example, 0.5 dims the window to half.
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public interface OnCouponDialogClickListener {
        void onCouponItemClick(RecyclerAdapter.ViewHolder holder, DayCouponBean couponBean, List<DayCouponBean> allCouponList);
    }

    /**
     * The coupons in a list, the chosen one checked. A tap marks that coupon chosen, closes the
     * dialog and hands the listener its holder, the coupon and the whole list (a copy of the one
     * given, so the caller may refill its own list from it).
     */
    public static AlertDialog showCouponDialog(Context context, List<DayCouponBean> couponList, final OnCouponDialogClickListener listener) {
        // The list is copied, but the DayCouponBean objects are shared, so the setIsDefault calls
        // below also change the caller's beans.
        final List<DayCouponBean> coupons = new ArrayList<>(couponList);
        final RecyclerView recycler = new RecyclerView(context);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // A null listener on the negative button just dismisses the dialog.
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle("选择优惠券").setView(recycler)
                .setNegativeButton("取消", null).create();
        recycler.setAdapter(new RecyclerAdapter<DayCouponBean>(coupons, new RecyclerAdapter.AdapterListener<DayCouponBean>() {
            @Override
            public void onItemClick(RecyclerAdapter.ViewHolder<DayCouponBean> holder, DayCouponBean coupon) {
                // Compares by identity, so only the tapped object gets 1 and all others get 0;
                // exactly one coupon stays chosen even if two coupons have equal content.
                for (DayCouponBean c : coupons) {
                    c.setIsDefault(c == coupon ? 1 : 0);
                }
                // Redraws the checkboxes to match the new marks before the dialog closes.
                recycler.getAdapter().notifyDataSetChanged();
                dialog.dismiss();
                // Runs after dismiss, so the listener may open another dialog without the two
                // overlapping.
                listener.onCouponItemClick(holder, coupon, coupons);
            }
        }) {
            @Override
            protected int getLayoutId() {
                // The row layout must contain tv_coupontitle, tv_coupondiscount and
                // cb_couponchosen, which bind looks up.
                return R.layout.item_daycoupon;
            }

            @Override
            protected ViewHolder<DayCouponBean> createHolder(final View root) {
                return new ViewHolder<DayCouponBean>(root) {
                    // Views are found again on every bind rather than cached. A discount of 0
                    // shows blank, while 20.0 shows as -¥20.0, because concatenating a Double
                    // keeps its decimal.
                    @Override
                    protected void bind(DayCouponBean coupon) {
                        ((TextView) root.findViewById(R.id.tv_coupontitle)).setText(coupon.getTitle());
                        ((TextView) root.findViewById(R.id.tv_coupondiscount)).setText(coupon.getDiscountAmount() > 0 ? "-¥" + coupon.getDiscountAmount() : "");
                        ((CheckBox) root.findViewById(R.id.cb_couponchosen)).setChecked(coupon.getIsDefault() == 1);
                    }
                };
            }
        });
        // create() does not show the dialog, so it is shown here after the adapter is set.
        dialog.show();
        return dialog;
    }

    /** The red packets an order earned (num); confirm calls the listener with num to share them. */
    public static AlertDialog showHongBao(Context context, final int num, final OnSelectCarListener listener) {
        // The dialog stays cancelable, so the listener may never run if the user backs out.
        return new AlertDialog.Builder(context).setMessage("恭喜获得" + num + "个红包，分享给好友一起领取")
                .setPositiveButton("分享", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // num is autoboxed into the data argument, so the listener receives an
                        // Integer.
                        listener.onConfirm(null, num);
                    }
                }).show();
    }

    /** Says which photo to take (1: ID card, 3: driving licence); confirm calls listener.onConfirm. */
    public static AlertDialog showIdIdentify(int type, Context context, final OnSelectCarListener listener) {
        // Any type other than 1, including 3, selects the driving licence text.
        String photo = type == 1 ? "身份证正面" : "驾驶证正本";
        return new AlertDialog.Builder(context).setTitle("拍摄" + photo)
                .setMessage("请将" + photo + "置于取景框内，保持光线充足、字迹清晰")
                .setPositiveButton("拍照", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both arguments are null; the caller already knows which type it asked
                        // for.
                        listener.onConfirm(null, null);
                    }
                })
                .setNegativeButton("取消", null).show();
    }
}
