/*
 * Pairs a presenter that loads a member's personal-center data with a view that receives it as
 * RspModel<PersonalCenterBean>.
 */
package cn.com.gallelia.zb.factory.presenter;

import cn.com.gallelia.zb.common.bean.PersonalCenterBean;
import cn.com.gallelia.zb.common.net.RspModel;
import cn.com.gallelia.zb.common.presenter.PresenterContract;

public interface MemberCenterContract {

    interface View extends PresenterContract.View {
        void onPersonalCenterLoaded(RspModel<PersonalCenterBean> model);
    }

    interface Presenter extends PresenterContract.Presenter {
        void loadPersonalCenter(String memberNo);
    }
}
