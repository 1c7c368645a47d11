package cn.com.gallelia.zb.common.presenter;

public interface PresenterContract {

    interface View {
        /** The login is no longer valid; str is the server's message. */
        void showError(String str);
    }

    interface Presenter {
    }
}
