package cn.com.gallelia.zb.common.bean;

/** A car chosen in a dialog; the certification dialogs choose none. */
public class CarVoBean {
}
