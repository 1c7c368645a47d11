/*
 * Implements the identity-certification presenter: each call sends one Network.post to a member
 * endpoint with its parameters, the reply type and the view callback that receives the result.
 */
package cn.com.gallelia.zb.factory.presenter;

import com.google.gson.reflect.TypeToken;

import cn.com.gallelia.zb.common.bean.searchMemberCensor;
import cn.com.gallelia.zb.common.net.Network;
import cn.com.gallelia.zb.common.net.RspModel;

public class IdCertificatePresenterImpl implements IdCertificateContract.IdCertificatePresenter {
    private final IdCertificateContract.IdCertificateView view;

    public IdCertificatePresenterImpl(IdCertificateContract.IdCertificateView view) {
        this.view = view;
    }

    @Override
    public void loadCensor(String memberNo) {
        // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson can build a
        // RspModel<searchMemberCensor>.
        Network.post(view, "member/searchMemberCensor.do", Network.params("memberNo", memberNo),
                new TypeToken<RspModel<searchMemberCensor>>() {}.getType(), view::onCensorLoaded);
    }

    @Override
    public void certifyId(String memberNo, String idUrl) {
        Network.post(view, "member/certifyIdCard.do", Network.params("memberNo", memberNo, "idUrl", idUrl),
                new TypeToken<RspModel<Object>>() {}.getType(), view::onIdCertified);
    }

    @Override
    public void loadZhimaUrl(String memberNo) {
        // The reply is parsed as RspModel<String>, though the view takes a raw RspModel.
        Network.post(view, "member/getZhimaUrl.do", Network.params("memberNo", memberNo),
                new TypeToken<RspModel<String>>() {}.getType(), view::showZhimaUrl);
    }
}
