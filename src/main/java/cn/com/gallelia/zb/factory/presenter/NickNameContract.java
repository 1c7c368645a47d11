/*
 * Changes a member's nickname: the presenter sends the update, and the view gets the reply as
 * RspModel<Object>.
 */
package cn.com.gallelia.zb.factory.presenter;

import cn.com.gallelia.zb.common.net.RspModel;
import cn.com.gallelia.zb.common.presenter.PresenterContract;

public interface NickNameContract {

    interface View2 extends PresenterContract.View {
        void onNickNameResult(RspModel<Object> rspModel);
    }

    interface Presenter extends PresenterContract.Presenter {
        void updateNickName(String memberNo, String nickName);
    }
}
