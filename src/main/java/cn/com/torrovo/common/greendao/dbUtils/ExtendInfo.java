package cn.com.torrovo.common.greendao.dbUtils;

/**
 * Extension row of an error log, linked from ErrorLogInfo.extendInfoId.
 */
public class ExtendInfo {
    private Long id;

    public ExtendInfo(Long id) {
        this.id = id;
    }

    public ExtendInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
