/*
 * Screen that either lets the user rate an order and pick feedback tags, or shows a rating already
 * given, depending on the isComment extra. initArgs reads the extras, initWidget shows the views
 * for that mode, and initData asks the presenter either for the saved comment (answered in
 * showComment) or for the per-star tag configuration (answered in showCommentTags). In rate mode,
 * each star change in onChange rebuilds the grid's tags from the configuration entry for that star
 * count and clears earlier picks. Grid taps record chosen tag ids by position, and onCommit sends
 * up to six of them with the rating and text. Replies arrive through onCommitSuccess or showError,
 * and both close the screen.
 */
package cn.com.gallelia.fs_app.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.fs_factory.presenter.OrderCommentContract;
import cn.com.gallelia.fs_factory.presenter.OrderCommentPresenter;
import cn.com.gallelia.zb.R;
import cn.com.gallelia.zb.common.app.PresenterActivity;
import cn.com.gallelia.zb.common.app.adapter.CommonAdapter;
import cn.com.gallelia.zb.common.app.adapter.ViewHolder;
import cn.com.gallelia.zb.common.bean.CommentTagBean;
import cn.com.gallelia.zb.common.bean.CommentTagCotentBean;
import cn.com.gallelia.zb.common.event.MessageEvent;
import cn.com.gallelia.zb.common.presenter.PresenterContract;
import cn.com.gallelia.zb.common.net.RspModel;
import cn.com.gallelia.zb.common.utils.CommUtil;
import cn.com.gallelia.zb.common.utils.DensityUtil;
import cn.com.gallelia.zb.common.utils.DialogUtil;
import cn.com.gallelia.zb.common.utils.LoadingTool;
import cn.com.gallelia.zb.common.utils.LogUtil;
import cn.com.gallelia.zb.common.widget.FlowLayout;

import com.example.xlhratingbar_lib.XLHRatingBar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 订单评价
 *
 */
public class OrderCommentActivity extends PresenterActivity
        implements OrderCommentContract.View, XLHRatingBar.OnRatingChangeListener {

    /**
     * These view fields are filled by OrderCommentActivity_ViewBinding, which looks each one up by
     * its own resource id and sets them all back to null in unbind.
     */
    @BindView(R.id.tv_companyname)
    ImageView ivBack;
    @BindView(R.id.iv_goselecttime)
    TextView mTip;
    @BindView(R.id.tv_reletdays)
    TextView mRatingcomment;
    @BindView(R.id.tv_gorelet)
    FlowLayout mFlowLayout;
    @BindView(R.id.scrollview)
    TextView mComment;
    @BindView(R.id.ll_relettime)
    XLHRatingBar mRatingBar;
    @BindView(R.id.tv_time)
    XLHRatingBar mRatingBar2;
    @BindView(R.id.ll_reletcost)
    GridView mGrideView;
    @BindView(R.id.tv_penalsum)
    EditText mEtComment;
    @BindView(R.id.tv_allcost)
    Button mBtncommit;
    @BindView(R.id.textView2)
    LinearLayout ll_noComment;
    @BindView(R.id.tv_relethint)
    LinearLayout llCommented;

    private String orderNo;// 订单编号
    private boolean isComment;//判断是否已经评论过
    private int currentPosition = 0;
    /**
     * Star count sent on commit; it stays 1 until the editable bar reports a change through
     * onChange.
     */
    private int rating = 1;
    private CommonAdapter tagAdapter;//标签
    /**
     * Tags shown in the grid for the current star count; a tag's index here is the key used in
     * selectedScoreItemIds.
     */
    private List<CommentTagCotentBean> tagContents= new ArrayList<>();//grideView的数据源
    /**
     * Configuration from the server, read by onChange at index rating - 1, so the entry for three
     * stars is the third element.
     */
    private List<CommentTagBean> commentTags= new ArrayList<>();
    /**
     * Grid position to score item id of every tag the user has selected; onCommit reads only keys
     * 0 to 5.
     */
    private Map<Integer , String> selectedScoreItemIds = new HashMap<>();
    /**
     * Non-empty tag texts of an existing comment, turned into chips by showComment.
     */
    private List<String> scoreItems = new ArrayList<>();
    /**
     * One slot per score item parameter of submitComment, filled by onCommit from
     * selectedScoreItemIds.
     */
    String scoreItemId1 = "";
    String scoreItemId2 = "";
    String scoreItemId3 = "";
    String scoreItemId4 = "";
    String scoreItemId5 = "";
    String scoreItemId6 = "";

    @Override
    protected PresenterContract.Presenter initPresenter() {
        return createPresenter();
    }

    /**
     * The casts in initData and onCommit rely on the presenter being an
     * OrderCommentContract.Presenter, so an override must return that type.
     */
    protected OrderCommentContract.Presenter createPresenter() {
        return new OrderCommentPresenter(this);
    }

    @Override
    protected int getContentLayoutId() {
        return cn.com.gallelia.fs_app.R.layout.activity_ordercomment;
    }


    @Override
    protected void initArgs() {
        super.initArgs();
        // Without the "isComment" extra the screen opens in rate mode.
        orderNo = getIntent().getStringExtra("mOrderNo");
        isComment = getIntent().getBooleanExtra("isComment",false);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The listener is attached in both modes, but only the editable bar is visible in rate
        // mode.
        mRatingBar.setOnRatingChangeListener(this);
        if (isComment) {
            // View mode: only the read-only bar, the saved title text and the saved remarks are
            // shown.
            ll_noComment.setVisibility(android.view.View.GONE);
            mComment.setVisibility(android.view.View.VISIBLE);
            mRatingBar.setVisibility(android.view.View.GONE);
            mRatingBar2.setVisibility(android.view.View.VISIBLE);
            mRatingcomment.setVisibility(android.view.View.VISIBLE);
            mTip.setVisibility(android.view.View.GONE);
        } else {
            // Rate mode: the tip stays visible until onChange replaces it with the tag grid, text
            // box and commit button.
            ll_noComment.setVisibility(android.view.View.VISIBLE);
            mRatingBar.setVisibility(android.view.View.VISIBLE);
            mRatingBar2.setVisibility(android.view.View.GONE);
            mRatingcomment.setVisibility(android.view.View.GONE);
            mComment.setVisibility(android.view.View.GONE);
            mTip.setVisibility(android.view.View.VISIBLE);
        }

    }

    @Override
    protected void initData() {
        super.initData();
        if (isComment) {
            //先请求查看评价的数据
            ((OrderCommentContract.Presenter) presenter).loadComment(orderNo);
        } else {
            //评价
            //初始化数据
            initTagAdapter();
            //标签配置请求
            ((OrderCommentContract.Presenter) presenter).loadCommentTags();
        }
    }

    /**
     * 初始化 tag adapter
     */
    private void initTagAdapter() {
        // The adapter is backed by the tagContents list itself, so onChange rebuilds that list in
        // place rather than replacing it.
        tagAdapter = new CommonAdapter<CommentTagCotentBean>(this, tagContents) {
            @Override
            public int getLayoutId() {
                return cn.com.gallelia.fs_app.R.layout.layout_item_commenttg;
            }

            @Override
            public OnItemClickListener<CommentTagCotentBean> getOnItemClickListener() {
                return new OnItemClickListener<CommentTagCotentBean>() {
                    @Override
                    public void onItemClick(ViewHolder holder, CommentTagCotentBean bean, int position) {
                        currentPosition = position;
                        CommentTagCotentBean bean1 = tagContents.get(position);
                        LogUtil.e("onItemClic");
                        // Tapping toggles the tag: selecting adds its score item id under this
                        // position, deselecting removes it. The selected flag on the bean is what
                        // convert uses to draw the tag.
                        if (!bean1.isSelected()){
                            bean1.setSelected(true);
                            if(!selectedScoreItemIds.containsKey(position)) {
                                LogUtil.e("ScoreItemId: "+bean1.getScoreItemId());
                                selectedScoreItemIds.put(position,bean1.getScoreItemId());
                            }
                        }else{
                            bean1.setSelected(false);
                            if (selectedScoreItemIds.containsKey(position)){
                                selectedScoreItemIds.remove(position);
                            }
                        }
                        // Redraws the grid so convert shows the new checked state and colour.
                        notifyDataSetChanged();
                    }
                };
            }

            @Override
            public void convert(ViewHolder holder, CommentTagCotentBean bean) {
                holder.setText(cn.com.gallelia.fs_app.R.id.tv_tag,bean.getTag());
                // Selected tags are checked and orange; the rest are unchecked and grey.
                if (bean.isSelected()){
                    holder.setChecked(cn.com.gallelia.fs_app.R.id.tv_tag,true);
                    holder.setTextColorRes(cn.com.gallelia.fs_app.R.id.tv_tag,cn.com.gallelia.fs_app.R.color.color_orange);
                } else{
                    holder.setChecked(cn.com.gallelia.fs_app.R.id.tv_tag,false);
                    holder.setTextColorRes(cn.com.gallelia.fs_app.R.id.tv_tag,cn.com.gallelia.fs_app.R.color.textview_797979);
                }
            }
        };
        mGrideView.setAdapter(tagAdapter);
    }

    /**
     * 返回
     */
    @OnClick(cn.com.gallelia.fs_app.R.id.iv_back)
    void onBack() {
        finish();
    }


    /**
     * 提交评价
     */
    @OnClick(cn.com.gallelia.fs_app.R.id.btn_commit)
    void onCommit() {
        // A slot whose position is unselected is sent as "", also after a failed commit.
        // Positions above 5 are never sent.
        scoreItemId1 = scoreItemId2 = scoreItemId3 = scoreItemId4 = scoreItemId5 = scoreItemId6 = "";
        // Slots follow grid order, not the server's item numbering. For example, if ScoreItem2 was
        // empty, ScoreItem3's tag sits at position 1 and its id goes out as scoreItemId2.
        if (selectedScoreItemIds.get(0)!=null)
            scoreItemId1=selectedScoreItemIds.get(0);
        if (selectedScoreItemIds.get(1)!=null)
            scoreItemId2=selectedScoreItemIds.get(1);
        if (selectedScoreItemIds.get(2)!=null)
            scoreItemId3=selectedScoreItemIds.get(2);
        if (selectedScoreItemIds.get(3)!=null)
            scoreItemId4=selectedScoreItemIds.get(3);
        if (selectedScoreItemIds.get(4)!=null)
            scoreItemId5=selectedScoreItemIds.get(4);
        if (selectedScoreItemIds.get(5)!=null)
            scoreItemId6=selectedScoreItemIds.get(5);
        String comment = mEtComment.getText().toString().trim();
        //提交评价
        ((OrderCommentContract.Presenter) presenter).submitComment(orderNo,scoreItemId1,scoreItemId2,scoreItemId3,scoreItemId4,scoreItemId5,scoreItemId6,String.valueOf(rating),comment);
    }

    @Override
    public void showCommentTags(RspModel<List<CommentTagBean>> model) {
        List<CommentTagBean> data = model.getData();
        // A null or empty list leaves the configuration unchanged, so onChange will show the error
        // toast for any star count.
        if (data != null && data.size() > 0){
            commentTags.addAll(data);
            tagAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCommitSuccess(RspModel<Object> model) {
        //提交成功
        CommUtil.showToast(this,model.getMsg());
        LoadingTool.EndLoading();
        // Result code 1 tells the caller a comment was submitted. showError uses 2.
        setResult(1);
        finish();
    }

    @Override
    public void showComment(RspModel<CommentTagBean> model) {
        //显示评论内容
        LoadingTool.EndLoading();
        CommentTagBean data = model.getData();
        if (data != null) {
            mRatingcomment.setText(data.getTitleContent());
            // The stored score is parsed into the star count of the read-only bar.
            mRatingBar2.setCountSelected(Integer.valueOf(data.getScore()));
            mComment.setText(data.getRemarks());
            // Empty score items are skipped, so only the tags that were chosen become chips.
            if(!TextUtils.isEmpty(data.getScoreItem1())){
                scoreItems.add(data.getScoreItem1());
            }
            if(!TextUtils.isEmpty(data.getScoreItem2())){
                scoreItems.add(data.getScoreItem2());
            }
            if(!TextUtils.isEmpty(data.getScoreItem3())){
                scoreItems.add(data.getScoreItem3());
            }
            if(!TextUtils.isEmpty(data.getScoreItem4())){
                scoreItems.add(data.getScoreItem4());
            }
            if(!TextUtils.isEmpty(data.getScoreItem5())){
                scoreItems.add(data.getScoreItem5());
            }
            if(!TextUtils.isEmpty(data.getScoreItem6())){
                scoreItems.add(data.getScoreItem6());
            }
            for (int i = 0; i < scoreItems.size(); i++) {
                final RelativeLayout layout = new RelativeLayout(OrderCommentActivity.this);
                TextView textView = new TextView(OrderCommentActivity.this);
                textView.setText(scoreItems.get(i));
                // The dp size is converted to pixels and passed with COMPLEX_UNIT_PX, so the text
                // is 14dp on any screen density.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(this, 14f));
                textView.setTextColor(getResources().getColor(cn.com.gallelia.fs_app.R.color.color_FFFFFF));
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundColor(getResources().getColor(cn.com.gallelia.fs_app.R.color.textview_fc7830));
                textView.setPadding(DensityUtil.dip2px(this, 2f), 0,DensityUtil.dip2px(this, 2f), 0);
                layout.setTag(scoreItems.get(i));
                layout.addView(textView);
                // The layout params exist only after addView, which gives the text view
                // RelativeLayout params, so the margins are set after adding it.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                params.setMargins(DensityUtil.dip2px(this, 3f),DensityUtil.dip2px(this, 3f),DensityUtil.dip2px(this, 3f),DensityUtil.dip2px(this, 3f));
                mFlowLayout.addView(layout);
            }
        }
    }

    @Override
    public void onChange(int rating) {
        Log.e("asdf", "onChange ==>");
        this.rating = rating;
        // The rating is 1-based and the configuration list 0-based; for rating 4 the entry at
        // index 3 is used, provided the list holds at least four entries.
        int index = rating - 1 ;
        // Changing the star count drops the previous tags and every selection, so tags chosen
        // under another rating are never submitted.
        tagContents.clear();
        selectedScoreItemIds.clear();
        if (commentTags.size() >= rating){
            CommentTagBean bean = commentTags.get(index);
            mRatingcomment.setVisibility(android.view.View.VISIBLE);
            mRatingcomment.setText(bean.getTitleContent());
            mGrideView.setVisibility(android.view.View.VISIBLE);
            mEtComment.setVisibility(android.view.View.VISIBLE);
            mBtncommit.setVisibility(android.view.View.VISIBLE);
            mTip.setVisibility(android.view.View.GONE);
            if (bean != null){
                // Each non-empty score item becomes a grid tag carrying its matching id; empty
                // items are skipped, so later tags move down to lower positions.
                if (!TextUtils.isEmpty(bean.getScoreItem1())){
                    CommentTagCotentBean bean1 = new CommentTagCotentBean();
                    bean1.setTag(bean.getScoreItem1());
                    bean1.setScoreItemId(bean.getScoreItem1Id());
                    tagContents.add(bean1);
                }
                if (!TextUtils.isEmpty(bean.getScoreItem2())){
                    CommentTagCotentBean bean1 = new CommentTagCotentBean();
                    bean1.setTag(bean.getScoreItem2());
                    bean1.setScoreItemId(bean.getScoreItem2Id());
                    tagContents.add(bean1);
                }
                if (!TextUtils.isEmpty(bean.getScoreItem3())){
                    CommentTagCotentBean bean1 = new CommentTagCotentBean();
                    bean1.setTag(bean.getScoreItem3());
                    bean1.setScoreItemId(bean.getScoreItem3Id());
                    tagContents.add(bean1);
                }
                if (!TextUtils.isEmpty(bean.getScoreItem4())){
                    CommentTagCotentBean bean1 = new CommentTagCotentBean();
                    bean1.setTag(bean.getScoreItem4());
                    bean1.setScoreItemId(bean.getScoreItem4Id());
                    tagContents.add(bean1);
                }
                if (!TextUtils.isEmpty(bean.getScoreItem5())){
                    CommentTagCotentBean bean1 = new CommentTagCotentBean();
                    bean1.setTag(bean.getScoreItem5());
                    bean1.setScoreItemId(bean.getScoreItem5Id());
                    tagContents.add(bean1);
                }
                if (!TextUtils.isEmpty(bean.getScoreItem6())){
                    CommentTagCotentBean bean1 = new CommentTagCotentBean();
                    bean1.setTag(bean.getScoreItem6());
                    bean1.setScoreItemId(bean.getScoreItem6Id());
                    tagContents.add(bean1);
                }
            }
            tagAdapter.notifyDataSetChanged();
        }else{
            // Shown when the configuration has fewer entries than the chosen star count; the grid
            // keeps the empty list cleared above.
            CommUtil.showToast(this,"数据异常");
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        //发送EventBus消息
        EventBus.getDefault().post(new MessageEvent(6,Boolean.valueOf(true)));
        DialogUtil.showHintDialog2(OrderCommentActivity.this, msg, new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(android.view.View v) {
                // Confirming the dialog opens the login screen and closes this one.
                startActivity(new Intent(OrderCommentActivity.this, LoginActivity.class));
                setResult(2);
                finish();
            }
        });
    }
}
