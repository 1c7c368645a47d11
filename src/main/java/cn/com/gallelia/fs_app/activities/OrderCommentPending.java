package cn.com.gallelia.fs_app.activities;

/*
 * Temporary: OrderCommentActivity is still left out of the build (pom.xml), but OrderDetailActivity
 * opens it. This names the class so that OrderDetailActivity compiles; delete this file when
 * OrderCommentActivity itself builds (its issue).
 */
class OrderCommentActivity {
}
