package cn.com.gallelia.zb.common.net;

/** The server's answer: a code (1 is success), a message and the data. */
public class RspModel<T> {
    private int code;
    private String msg;
    private T data;

    public RspModel() {
    }

    public RspModel(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public boolean success() {
        return code == 1;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
