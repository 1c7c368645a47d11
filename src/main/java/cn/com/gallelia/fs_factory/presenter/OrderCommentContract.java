/*
 * Pairs the comment screen with its presenter: each load or submit call on the presenter ends in
 * one matching view callback, which receives the server reply as an RspModel.
 */
package cn.com.gallelia.fs_factory.presenter;

import java.util.List;

import cn.com.gallelia.zb.common.bean.CommentTagBean;
import cn.com.gallelia.zb.common.net.RspModel;
import cn.com.gallelia.zb.common.presenter.PresenterContract;

/** Commenting on an order: the tags for each star count, submitting, and reading a comment. */
public interface OrderCommentContract {

    interface View extends PresenterContract.View {
        void showCommentTags(RspModel<List<CommentTagBean>> model);

        void onCommitSuccess(RspModel<Object> model);

        void showComment(RspModel<CommentTagBean> model);
    }

    interface Presenter extends PresenterContract.Presenter {
        void loadCommentTags();

        void loadComment(String orderNo);

        /**
         * Takes one chosen tag id for each of the six slots the server names scoreItemId1 to
         * scoreItemId6, plus the star score and the remark text, all as strings.
         */
        void submitComment(String orderNo, String scoreItemId1, String scoreItemId2, String scoreItemId3,
                           String scoreItemId4, String scoreItemId5, String scoreItemId6, String score, String remarks);
    }
}
