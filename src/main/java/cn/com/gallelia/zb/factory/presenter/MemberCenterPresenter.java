/*
 * Requests the personal-center data for a member number through Network.post and routes the parsed
 * reply to the view's onPersonalCenterLoaded.
 */
package cn.com.gallelia.zb.factory.presenter;

import com.google.gson.reflect.TypeToken;

import cn.com.gallelia.zb.common.bean.PersonalCenterBean;
import cn.com.gallelia.zb.common.net.Network;
import cn.com.gallelia.zb.common.net.RspModel;

public class MemberCenterPresenter implements MemberCenterContract.Presenter {
    private final MemberCenterContract.View view;

    public MemberCenterPresenter(MemberCenterContract.View view) {
        this.view = view;
    }

    @Override
    public void loadPersonalCenter(String memberNo) {
        // The TypeToken must match the RspModel<PersonalCenterBean> that the view callback takes.
        Network.post(view, "member/personalCenter.do", Network.params("memberNo", memberNo),
                new TypeToken<RspModel<PersonalCenterBean>>() {}.getType(), view::onPersonalCenterLoaded);
    }
}
