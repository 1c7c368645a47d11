/*
 * Fills the wallet screen from one member centre request: initData asks MemberCenterPresenter for
 * the member stored in SPUtil, and onPersonalCenterLoaded writes the balance or toasts the server
 * message. The bound views are set before initWidget runs, because the base Activity binds with
 * ButterKnife right after setContentView. The presenter exists even earlier, since
 * PresenterActivity.onCreate makes it before any hook runs.
 */
package cn.com.gallelia.zb.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.zb.R;
import cn.com.gallelia.zb.common.app.PresenterActivity;
import cn.com.gallelia.zb.common.bean.PersonalCenterBean;
import cn.com.gallelia.zb.common.net.RspModel;
import cn.com.gallelia.zb.common.presenter.PresenterContract;
import cn.com.gallelia.zb.common.utils.CommUtil;
import cn.com.gallelia.zb.common.utils.SPUtil;
import cn.com.gallelia.zb.factory.presenter.MemberCenterContract;
import cn.com.gallelia.zb.factory.presenter.MemberCenterPresenter;

/**
 * 我的钱包: the member's balance, from the same load as the member centre. The entries whose
 * pages this app does not have answer that the feature is not open yet.
 */
public class MyWalletActivity extends PresenterActivity implements MemberCenterContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_chargedetail)
    TextView tvChargedetail;
    @BindView(R.id.tv_ins)
    TextView tvIns;
    @BindView(R.id.rl_deposit)
    RelativeLayout rlDeposit;
    @BindView(R.id.rl_combo)
    RelativeLayout rlCombo;
    @BindView(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.rl_pointsshop)
    RelativeLayout rlPointsshop;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected PresenterContract.Presenter initPresenter() {
        // initData relies on this being a MemberCenterPresenter, as it casts presenter to
        // MemberCenterContract.Presenter.
        return new MemberCenterPresenter(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mywallet;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("我的钱包");
    }

    @Override
    protected void initData() {
        // Reads the member number saved under memberNo, falling back to an empty string, and
        // requests that member's centre.
        super.initData();
        ((MemberCenterContract.Presenter) presenter).loadPersonalCenter(SPUtil.getString("memberNo", ""));
    }

    @Override
    public void onPersonalCenterLoaded(RspModel<PersonalCenterBean> model) {
        // A successful reply with no data also takes the else branch, so the toast then shows
        // whatever message that reply carries.
        if (model.success() && model.getData() != null) {
            tvBalance.setText(model.getData().getMemberBalance());
        } else {
            CommUtil.showToast(this, model.getMsg());
        }
    }

    /**
     * Back closes the wallet without setting any result.
     */
    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.tv_recharge)
    void goRecharge() {
        notOpen();
    }

    @OnClick(R.id.tv_chargedetail)
    void goRechargeList() {
        notOpen();
    }

    @OnClick(R.id.rl_deposit)
    void goDeposit() {
        notOpen();
    }

    @OnClick(R.id.rl_combo)
    void goCombo() {
        notOpen();
    }

    @OnClick(R.id.rl_invoice)
    void goInvoice() {
        notOpen();
    }

    @OnClick(R.id.rl_pointsshop)
    void goPointShop() {
        notOpen();
    }

    /**
     * Shared by all six entry handlers above: each shows the same toast and opens nothing.
     */
    private void notOpen() {
        CommUtil.showToast(this, "功能暂未开放");
    }
}
