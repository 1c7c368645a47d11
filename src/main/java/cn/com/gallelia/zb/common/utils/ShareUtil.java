package cn.com.gallelia.zb.common.utils;

import android.content.Context;
import android.content.Intent;

import cn.com.gallelia.zb.common.bean.ShareBean;

public class ShareUtil {

    /** Opens the system share sheet with the bean's title, text and URL. */
    public static void openShare(Context context, ShareBean bean) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, bean.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, bean.getContent() + "\n" + bean.getUrl());
        context.startActivity(Intent.createChooser(send, bean.getTitle()));
    }
}
