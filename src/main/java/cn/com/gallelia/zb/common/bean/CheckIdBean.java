package cn.com.gallelia.zb.common.bean;

/** The answer to an ID check; the screens read nothing of it. */
public class CheckIdBean {
}
