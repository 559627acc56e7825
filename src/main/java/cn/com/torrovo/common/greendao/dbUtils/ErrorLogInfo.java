/*
 * Entity for one error-log row, holding request details, device details and account fields, plus
 * an optional one-to-one link to an ExtendInfo row through extendInfoId. The link is resolved
 * lazily: getExtendInfo loads the target through the attached DaoSession and remembers which key
 * it loaded. It reloads only when extendInfoId changes. Until __setDaoSession attaches a session,
 * getExtendInfo, delete, refresh and update throw DaoException. DbManager saves these rows, reads
 * them in batches, and deletes each one along with its extend row.
 */
package cn.com.torrovo.common.greendao.dbUtils;

import cn.com.torrovo.common.greendao.common.DaoSession;
import cn.com.torrovo.common.greendao.common.ErrorLogInfoDao;
import cn.com.torrovo.common.greendao.common.ExtendInfoDao;

import org.greenrobot.greendao.DaoException;

public class ErrorLogInfo {
    /**
     * Stays null until the row is inserted, and DAO save uses it to choose between insert and
     * update.
     */
    private Long id;
    //MT4账号
    private String mt4Id;
    //服务ID
    private String serverId;
    //日志类型
    private String logType;
    //域名
    private String host;
    //接口请求路径
    private String reqPath;
    //网络状态
    private String deviceNet;
    //请求时间
    private String reqTime;
    //时区
    private String timeZone;
    //错误信息
    private String errorInfo;
    //设备ip地址
    private String deviceIp;
    //参数
    private String paramInfo;
    /**
     * Changing this directly makes the cached extendInfo stale, so the next getExtendInfo reloads
     * it.
     */
    private Long extendInfoId; //与ExtendInfo表的一个外键

    /**
     * Holds the last resolved or assigned extend row. It is valid only while
     * extendInfo__resolvedKey equals extendInfoId.
     */
    private ExtendInfo extendInfo; //一对一的关系

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ErrorLogInfoDao myDao;

    /**
     * Holds the key that extendInfo was loaded or set for. While it is null, getExtendInfo queries
     * the DAO.
     */
    private transient Long extendInfo__resolvedKey;

    /**
     * Sets column values only. The relation object and the session stay unset until the entity is
     * attached.
     */
    public ErrorLogInfo(Long id, String mt4Id, String serverId, String logType, String host, String reqPath,
                        String deviceNet, String reqTime, String timeZone, String errorInfo, String deviceIp,
                        String paramInfo, Long extendInfoId) {
        this.id = id;
        this.mt4Id = mt4Id;
        this.serverId = serverId;
        this.logType = logType;
        this.host = host;
        this.reqPath = reqPath;
        this.deviceNet = deviceNet;
        this.reqTime = reqTime;
        this.timeZone = timeZone;
        this.errorInfo = errorInfo;
        this.deviceIp = deviceIp;
        this.paramInfo = paramInfo;
        this.extendInfoId = extendInfoId;
    }

    /**
     * greenDAO needs this empty constructor for entities built field by field.
     */
    public ErrorLogInfo() {
    }

    public Long getExtendInfoId() {
        return extendInfoId;
    }

    public void setExtendInfoId(Long extendInfoId) {
        this.extendInfoId = extendInfoId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMt4Id() {
        return mt4Id;
    }

    public void setMt4Id(String mt4Id) {
        this.mt4Id = mt4Id;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getLogType() {
        return logType;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public String getParamInfo() {
        return paramInfo;
    }

    public void setParamInfo(String paramInfo) {
        this.paramInfo = paramInfo;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getReqPath() {
        return reqPath;
    }

    public void setReqPath(String reqPath) {
        this.reqPath = reqPath;
    }

    public String getDeviceNet() {
        return deviceNet;
    }

    public void setDeviceNet(String deviceNet) {
        this.deviceNet = deviceNet;
    }

    public String getReqTime() {
        return reqTime;
    }

    public void setReqTime(String reqTime) {
        this.reqTime = reqTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public ExtendInfo getExtendInfo() {
        Long __key = this.extendInfoId;
        // A reload happens only when no key has been resolved yet or the key differs. For example,
        // if the resolved key is 7 and extendInfoId is changed to 9, this call loads row 9.
        if (extendInfo__resolvedKey == null || !extendInfo__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ExtendInfoDao targetDao = daoSession.getExtendInfoDao();
            ExtendInfo extendInfoNew = targetDao.load(__key);
            // Assigns the object and its key together under the lock, so no thread sees the new
            // object paired with the old key.
            synchronized (this) {
                extendInfo = extendInfoNew;
                extendInfo__resolvedKey = __key;
            }
        }
        return extendInfo;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setExtendInfo(ExtendInfo extendInfo) {
        // Keeps the object, the foreign key and the resolved key in step. Passing null clears all
        // three.
        synchronized (this) {
            this.extendInfo = extendInfo;
            extendInfoId = extendInfo == null ? null : extendInfo.getId();
            extendInfo__resolvedKey = extendInfoId;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Fails fast when no session is attached, so delete has no DAO to call.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // refresh reloads the column values from the database through the attached DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // update writes the current field values to the row with this id.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null also clears myDao, which makes the active operations throw again.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getErrorLogInfoDao() : null;
    }


}
