/*
 * Mutable holder describing one change to a list of followed items: the update kind, the index it
 * touches, and the from and to indices used when an item moves one step up or down.
 */
package cn.com.torrovo.home.bean.attention;

public class CustomAttentionNetBean {

    /*更新类型，-1 为默认值*/
    private int updateType = -1;

    /*被更新的位置*/
    private int updatePosition = 0;

    /*上移一个品种，或者下移一个品种，对应的起始位置*/
    private int moveFromIndex = 0;

    /*上移一个品种，或者下移一个品种，对应的移动位置*/
    private int moveToIndex = 0;

    public int getUpdateType() {
        return updateType;
    }

    /**
     * No range check is made here; the caller must keep the type and indices consistent with the
     * list they describe.
     */
    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public int getUpdatePosition() {
        return updatePosition;
    }

    public void setUpdatePosition(int updatePosition) {
        this.updatePosition = updatePosition;
    }

    public int getMoveFromIndex() {
        return moveFromIndex;
    }

    public void setMoveFromIndex(int moveFromIndex) {
        this.moveFromIndex = moveFromIndex;
    }

    public int getMoveToIndex() {
        return moveToIndex;
    }

    public void setMoveToIndex(int moveToIndex) {
        this.moveToIndex = moveToIndex;
    }
}
