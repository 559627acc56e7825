/*
 * Holds a payload of type T together with six status strings, and is Java-serializable. The mask
 * constructor replaces chosen arguments with null and forwards the rest to the seven-argument
 * constructor. The no-argument constructor goes through that path with every mask bit set.
 */
package cn.com.torrovo.common.base;

import androidx.annotation.Keep;

import java.io.Serializable;

import unnamed.DefaultArgsMarker;

@Keep
public class BaseBean<T> implements Serializable {

    private T data;
    private String resultCode;
    private String resultType;
    private String msgInfo;
    private String code;
    private String info;

    /**
     * msg is final and has no setter, so only a constructor can give it a value.
     */
    private final String msg;

    /**
     * 127 is 0x7F, so all seven mask bits are set and every argument becomes null, leaving every
     * field null.
     */
    public BaseBean() {
        this(null, null, null, null, null, null, null, 127, null);
    }

    public BaseBean(T data, String resultCode, String resultType, String msgInfo, String code, String info, String msg) {
        this.data = data;
        this.resultCode = resultCode;
        this.resultType = resultType;
        this.msgInfo = msgInfo;
        this.code = code;
        this.info = info;
        this.msg = msg;
    }

    // Each set bit in mask replaces the matching argument with null.
    public BaseBean(Object data, String resultCode, String resultType, String msgInfo, String code, String info, String msg, int mask, DefaultArgsMarker marker) {
        // For example, mask 3 sets bits 1 and 2, so data and resultCode become null and the other
        // five arguments are kept. The cast of data to T is unchecked, so a value of the wrong
        // type only fails later, where it is used as T.
        this((T) ((mask & 1) != 0 ? null : data), (mask & 2) != 0 ? null : resultCode, (mask & 4) != 0 ? null : resultType,
                (mask & 8) != 0 ? null : msgInfo, (mask & 0x10) != 0 ? null : code, (mask & 0x20) != 0 ? null : info,
                (mask & 0x40) != 0 ? null : msg);
    }

    public final String getCode() {
        return this.code;
    }

    public final T getData() {
        return this.data;
    }

    public final String getInfo() {
        return this.info;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final String getMsgInfo() {
        return this.msgInfo;
    }

    public final String getResultCode() {
        return this.resultCode;
    }

    public final String getResultType() {
        return this.resultType;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setInfo(String info) {
        this.info = info;
    }

    public final void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public final void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public final void setResultType(String resultType) {
        this.resultType = resultType;
    }
}
