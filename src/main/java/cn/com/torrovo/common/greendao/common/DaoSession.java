/*
 * greenDAO session that gives each of the seven entity types its own DAO, built from a private
 * copy of the master's config with the requested identity scope. The constructor clones the
 * configs, creates the DAOs against this session, and then registers each DAO by entity class so
 * the base session's generic insert, load and query calls find the right one. clear empties every
 * identity cache without touching stored rows. The getters return the same DAO instances for the
 * whole life of the session.
 */
package cn.com.torrovo.common.greendao.common;

import cn.com.torrovo.common.greendao.dbUtils.DealLogInfo;
import cn.com.torrovo.common.greendao.dbUtils.ErrorLogInfo;
import cn.com.torrovo.common.greendao.dbUtils.ExtendInfo;
import cn.com.torrovo.common.greendao.dbUtils.StAccountInfoDetail;
import cn.com.torrovo.common.greendao.dbUtils.UserEmailHistory;
import cn.com.torrovo.common.greendao.dbUtils.UserInfoDetail;
import cn.com.torrovo.common.greendao.dbUtils.UserPhoneHistory;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session clones, kept as fields so clear can reach their identity scopes.
     */
    private final DaoConfig dealLogInfoDaoConfig;
    private final DaoConfig errorLogInfoDaoConfig;
    private final DaoConfig extendInfoDaoConfig;
    private final DaoConfig stAccountInfoDetailDaoConfig;
    private final DaoConfig userEmailHistoryDaoConfig;
    private final DaoConfig userInfoDetailDaoConfig;
    private final DaoConfig userPhoneHistoryDaoConfig;

    /**
     * Created once in the constructor and shared through the getters.
     */
    private final DealLogInfoDao dealLogInfoDao;
    private final ErrorLogInfoDao errorLogInfoDao;
    private final ExtendInfoDao extendInfoDao;
    private final StAccountInfoDetailDao stAccountInfoDetailDao;
    private final UserEmailHistoryDao userEmailHistoryDao;
    private final UserInfoDetailDao userInfoDetailDao;
    private final UserPhoneHistoryDao userPhoneHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own config, so the identity scope set next belongs to it
        // and not to the master's shared map entry. A missing map entry fails here.
        dealLogInfoDaoConfig = daoConfigMap.get(DealLogInfoDao.class).clone();
        // With type None no cache is kept; with Session there is one cache per session.
        dealLogInfoDaoConfig.initIdentityScope(type);

        errorLogInfoDaoConfig = daoConfigMap.get(ErrorLogInfoDao.class).clone();
        errorLogInfoDaoConfig.initIdentityScope(type);

        extendInfoDaoConfig = daoConfigMap.get(ExtendInfoDao.class).clone();
        extendInfoDaoConfig.initIdentityScope(type);

        stAccountInfoDetailDaoConfig = daoConfigMap.get(StAccountInfoDetailDao.class).clone();
        stAccountInfoDetailDaoConfig.initIdentityScope(type);

        userEmailHistoryDaoConfig = daoConfigMap.get(UserEmailHistoryDao.class).clone();
        userEmailHistoryDaoConfig.initIdentityScope(type);

        userInfoDetailDaoConfig = daoConfigMap.get(UserInfoDetailDao.class).clone();
        userInfoDetailDaoConfig.initIdentityScope(type);

        userPhoneHistoryDaoConfig = daoConfigMap.get(UserPhoneHistoryDao.class).clone();
        userPhoneHistoryDaoConfig.initIdentityScope(type);

        // Each DAO gets its cloned config and this session, only after every config has its scope
        // set up.
        dealLogInfoDao = new DealLogInfoDao(dealLogInfoDaoConfig, this);
        errorLogInfoDao = new ErrorLogInfoDao(errorLogInfoDaoConfig, this);
        extendInfoDao = new ExtendInfoDao(extendInfoDaoConfig, this);
        stAccountInfoDetailDao = new StAccountInfoDetailDao(stAccountInfoDetailDaoConfig, this);
        userEmailHistoryDao = new UserEmailHistoryDao(userEmailHistoryDaoConfig, this);
        userInfoDetailDao = new UserInfoDetailDao(userInfoDetailDaoConfig, this);
        userPhoneHistoryDao = new UserPhoneHistoryDao(userPhoneHistoryDaoConfig, this);

        // Maps each entity class to its DAO, so generic calls such as insert(entity) on the
        // session can dispatch by the object's class.
        registerDao(DealLogInfo.class, dealLogInfoDao);
        registerDao(ErrorLogInfo.class, errorLogInfoDao);
        registerDao(ExtendInfo.class, extendInfoDao);
        registerDao(StAccountInfoDetail.class, stAccountInfoDetailDao);
        registerDao(UserEmailHistory.class, userEmailHistoryDao);
        registerDao(UserInfoDetail.class, userInfoDetailDao);
        registerDao(UserPhoneHistory.class, userPhoneHistoryDao);
    }
    
    /**
     * Drops cached entity objects so later loads read fresh from the database, for example after
     * rows change outside these DAOs; stored data is untouched.
     */
    public void clear() {
        dealLogInfoDaoConfig.clearIdentityScope();
        errorLogInfoDaoConfig.clearIdentityScope();
        extendInfoDaoConfig.clearIdentityScope();
        stAccountInfoDetailDaoConfig.clearIdentityScope();
        userEmailHistoryDaoConfig.clearIdentityScope();
        userInfoDetailDaoConfig.clearIdentityScope();
        userPhoneHistoryDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the instance built in the constructor; no DAO is created lazily.
     */
    public DealLogInfoDao getDealLogInfoDao() {
        return dealLogInfoDao;
    }

    public ErrorLogInfoDao getErrorLogInfoDao() {
        return errorLogInfoDao;
    }

    public ExtendInfoDao getExtendInfoDao() {
        return extendInfoDao;
    }

    public StAccountInfoDetailDao getStAccountInfoDetailDao() {
        return stAccountInfoDetailDao;
    }

    public UserEmailHistoryDao getUserEmailHistoryDao() {
        return userEmailHistoryDao;
    }

    public UserInfoDetailDao getUserInfoDetailDao() {
        return userInfoDetailDao;
    }

    public UserPhoneHistoryDao getUserPhoneHistoryDao() {
        return userPhoneHistoryDao;
    }

}
