/*
 * Runs the three comment requests and filters their replies. Each callback passes the reply
 * through success, which on refusal ends the loading indicator and toasts the server message, so
 * the view is only called with successful replies. loadComment and submitComment start the loading
 * indicator on the view first, so the view must also be a Context.
 */
package cn.com.gallelia.fs_factory.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import cn.com.gallelia.zb.common.app.Application;
import cn.com.gallelia.zb.common.bean.CommentTagBean;
import cn.com.gallelia.zb.common.net.Network;
import cn.com.gallelia.zb.common.net.RspModel;
import cn.com.gallelia.zb.common.utils.CommUtil;
import cn.com.gallelia.zb.common.utils.LoadingTool;

/** Asks the server and hands successful answers to the view; a refusal is shown as a toast. */
public class OrderCommentPresenter implements OrderCommentContract.Presenter {
    private final OrderCommentContract.View view;

    public OrderCommentPresenter(OrderCommentContract.View view) {
        this.view = view;
    }

    @Override
    public void loadCommentTags() {
        Network.post(view, "comment/getCommentTags.do", Network.params(),
                new TypeToken<RspModel<List<CommentTagBean>>>() {}.getType(),
                (RspModel<List<CommentTagBean>> model) -> {
                    if (success(model)) view.showCommentTags(model);
                });
    }

    @Override
    public void loadComment(String orderNo) {
        // The cast needs the view to be an Android Context such as an Activity; any other
        // implementation throws ClassCastException here.
        LoadingTool.StartLoading((Context) view);
        Network.post(view, "comment/getComment.do", Network.params("orderNo", orderNo),
                new TypeToken<RspModel<CommentTagBean>>() {}.getType(),
                (RspModel<CommentTagBean> model) -> {
                    if (success(model)) view.showComment(model);
                });
    }

    @Override
    public void submitComment(String orderNo, String scoreItemId1, String scoreItemId2, String scoreItemId3,
                              String scoreItemId4, String scoreItemId5, String scoreItemId6, String score, String remarks) {
        LoadingTool.StartLoading((Context) view);
        Network.post(view, "comment/submitComment.do", Network.params("orderNo", orderNo,
                "scoreItemId1", scoreItemId1, "scoreItemId2", scoreItemId2, "scoreItemId3", scoreItemId3,
                "scoreItemId4", scoreItemId4, "scoreItemId5", scoreItemId5, "scoreItemId6", scoreItemId6,
                "score", score, "remarks", remarks),
                new TypeToken<RspModel<Object>>() {}.getType(),
                (RspModel<Object> model) -> {
                    if (success(model)) view.onCommitSuccess(model);
                });
    }

    /**
     * Being static, it toasts through the application instance rather than the view. A refused
     * reply ends the loading indicator here, while a successful one leaves it running. The model
     * must not be null, since success is called on it directly.
     */
    private static boolean success(RspModel<?> model) {
        if (!model.success()) {
            LoadingTool.EndLoading();
            CommUtil.showToast(Application.getInstance(), model.getMsg());
        }
        return model.success();
    }
}
