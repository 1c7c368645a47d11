package cn.com.gallelia.zb.common.app;

import android.os.Bundle;

import cn.com.gallelia.zb.common.presenter.PresenterContract;

/**
 * A screen with a presenter: the presenter is made by initPresenter before the hooks run.
 */
public abstract class PresenterActivity extends Activity implements PresenterContract.View {
    protected PresenterContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = initPresenter();
        super.onCreate(savedInstanceState);
    }

    protected abstract PresenterContract.Presenter initPresenter();

    /** Called when the server says the login is no longer valid. */
    @Override
    public void showError(String str) {
    }
}
