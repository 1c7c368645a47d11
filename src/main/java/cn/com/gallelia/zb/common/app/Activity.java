package cn.com.gallelia.zb.common.app;

import android.os.Bundle;
import android.support.annotation.CallSuper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import cn.com.gallelia.zb.common.event.MessageEvent;

/**
 * Base of every screen: sets the content view, binds it, then runs the hooks in order
 * (initArgs, initTitle, initWidget, initListener, initData). It receives MessageEvents from
 * EventBus while it lives and hands them to onMessageEvent.
 */
public abstract class Activity extends android.app.Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutId());
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initArgs();
        initTitle();
        initWidget();
        initListener();
        initData();
    }

    protected abstract int getContentLayoutId();

    @CallSuper
    protected void initArgs() {
    }

    @CallSuper
    protected void initTitle() {
    }

    @CallSuper
    protected void initWidget() {
    }

    @CallSuper
    protected void initListener() {
    }

    @CallSuper
    protected void initData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        onMessageEvent(event);
    }

    protected void onMessageEvent(MessageEvent event) {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
