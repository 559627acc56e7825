/*
 * Holds account-opening details: three int codes, three strings and a list of Mt4AccountApplyType
 * entries, each with a plain getter and setter and no checks. The int fields default to 0 and the
 * others to null, so an unset status reads as 0 rather than as missing.
 */
package cn.com.torrovo.page.user.accountManager.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class MT4AccountTypeObj {

    private int accountOpenType;
    private int applyTpe;
    /**
     * Declared as ArrayList rather than List, so callers must pass an ArrayList; the setter stores
     * the caller's instance without copying.
     */
    private ArrayList<Mt4AccountApplyType> listMt4AccountApplyType;
    private String regulator;
    /**
     * A primitive int, so 0 stands for both an unset value and an explicit 0.
     */
    private int status;
    private String stepStr;
    private String userType;


    public final int getAccountOpenType() {
        return this.accountOpenType;
    }

    public final int getApplyTpe() {
        return this.applyTpe;
    }

    public final ArrayList<Mt4AccountApplyType> getListMt4AccountApplyType() {
        return this.listMt4AccountApplyType;
    }

    public final String getRegulator() {
        return this.regulator;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getStepStr() {
        return this.stepStr;
    }

    public final String getUserType() {
        return this.userType;
    }

    public final void setAccountOpenType(int accountOpenType) {
        this.accountOpenType = accountOpenType;
    }

    public final void setApplyTpe(int applyTpe) {
        this.applyTpe = applyTpe;
    }

    public final void setListMt4AccountApplyType(ArrayList<Mt4AccountApplyType> listMt4AccountApplyType) {
        this.listMt4AccountApplyType = listMt4AccountApplyType;
    }

    public final void setRegulator(String regulator) {
        this.regulator = regulator;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setStepStr(String stepStr) {
        this.stepStr = stepStr;
    }

    public final void setUserType(String userType) {
        this.userType = userType;
    }
}
