package cn.com.gallelia.account;

import cn.com.gallelia.zb.common.app.StandInActivity;

/**
 * Stand-in for payment (billing): it never pays and never answers RESULT_OK.
 */
public class PayAmountActivity extends StandInActivity {
}
