/*
 * Posts the member number and new nickname to the nickname endpoint and hands the reply, parsed as
 * RspModel<Object>, to onNickNameResult.
 */
package cn.com.gallelia.zb.factory.presenter;

import com.google.gson.reflect.TypeToken;

import cn.com.gallelia.zb.common.net.Network;
import cn.com.gallelia.zb.common.net.RspModel;

public class NickNamePresenter implements NickNameContract.Presenter {
    private final NickNameContract.View2 view;

    public NickNamePresenter(NickNameContract.View2 view) {
        this.view = view;
    }

    @Override
    public void updateNickName(String memberNo, String nickName) {
        Network.post(view, "member/updateNickName.do", Network.params("memberNo", memberNo, "nickName", nickName),
                new TypeToken<RspModel<Object>>() {}.getType(), view::onNickNameResult);
    }
}
