/*
 * Connects OrderCommentActivity's view fields and click handlers to views in the inflated layout.
 * The constructor looks up each required view by id, casts it into the matching field, and
 * attaches click listeners on the back and commit views that call onBack and onCommit. unbind
 * reverses this by nulling the fields and detaching those two listeners, and may run only once.
 */
package cn.com.gallelia.fs_app.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.fs_app.R;
import cn.com.gallelia.zb.common.widget.FlowLayout;

import com.example.xlhratingbar_lib.XLHRatingBar;

public class OrderCommentActivity_ViewBinding implements Unbinder {
  private OrderCommentActivity target;

  /**
   * The back and commit views are kept here so unbind can remove their click listeners.
   */
  private View viewBack;

  private View viewCommit;

  @UiThread
  public OrderCommentActivity_ViewBinding(final OrderCommentActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes findRequiredView throw, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener keeps fast repeated taps from calling onBack more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar_CanEdit, "field 'mRatingBar'", XLHRatingBar.class);
    target.mRatingBar2 = Utils.findRequiredViewAsType(source, R.id.ratingBar_NoCanEdit, "field 'mRatingBar2'", XLHRatingBar.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTip'", TextView.class);
    target.mRatingcomment = Utils.findRequiredViewAsType(source, R.id.tv_ratingcomment, "field 'mRatingcomment'", TextView.class);
    target.mGrideView = Utils.findRequiredViewAsType(source, R.id.gv_commenttag, "field 'mGrideView'", GridView.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtncommit' and method 'onCommit'");
    target.mBtncommit = Utils.castView(view, R.id.btn_commit, "field 'mBtncommit'", Button.class);
    viewCommit = view;
    // Debounced like the back button, so a quick double tap does not submit the comment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommit();
      }
    });
    target.ll_noComment = Utils.findRequiredViewAsType(source, R.id.ll_NoComment, "field 'll_noComment'", LinearLayout.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_CommentTag, "field 'mFlowLayout'", FlowLayout.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mComment'", TextView.class);
    target.llCommented = Utils.findRequiredViewAsType(source, R.id.ll_Commented, "field 'llCommented'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCommentActivity target = this.target;
    // A second unbind fails here, because target was cleared to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mRatingBar = null;
    target.mRatingBar2 = null;
    target.mTip = null;
    target.mRatingcomment = null;
    target.mGrideView = null;
    target.mEtComment = null;
    target.mBtncommit = null;
    target.ll_noComment = null;
    target.mFlowLayout = null;
    target.mComment = null;
    target.llCommented = null;

    // Removing the listeners drops their references to the activity, which the anonymous listeners
    // hold through target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
