/*
 * Keeps one shared DbManager that opens the SQLite database through greenDAO and offers helpers
 * for the app's tables. initGreenDao must run before anything else, because every other method
 * reads daoSession. The user and ST account records are cached in fields after the first load, and
 * a blank row is inserted when their table is empty. The logout methods clear both the table and
 * the cache, so the next read reloads. The other helpers save and query phone and email history
 * and deal logs, and handle error logs, which are read in batches of 50 and deleted together with
 * their linked extend row.
 */
package cn.com.torrovo.common.greendao.dbUtils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.com.torrovo.common.greendao.common.DaoMaster;
import cn.com.torrovo.common.greendao.common.DaoSession;
import cn.com.torrovo.common.greendao.common.DealLogInfoDao;
import cn.com.torrovo.common.greendao.common.ErrorLogInfoDao;
import cn.com.torrovo.common.greendao.common.ExtendInfoDao;
import cn.com.torrovo.common.greendao.common.StAccountInfoDetailDao;
import cn.com.torrovo.common.greendao.common.UserEmailHistoryDao;
import cn.com.torrovo.common.greendao.common.UserInfoDetailDao;
import cn.com.torrovo.common.greendao.common.UserPhoneHistoryDao;

import java.util.List;

public class DbManager {


    private  UserInfoDetail userInfo;
    private static DbManager instance;
    private DaoSession daoSession;
    private StAccountInfoDetail stAccountInfo;

    /**
     * Creates the instance on the first call and returns the same object afterwards. Every caller
     * therefore sees the same cached userInfo and stAccountInfo.
     */
    public static DbManager getInstance() {

        if (instance == null) {
            instance = new DbManager();
        }
        return instance;
    }

    /**
     * Does nothing, so daoSession stays null until initGreenDao is called.
     */
    private DbManager() {

    }

    /**
     * Calling this again replaces the session, but userInfo and stAccountInfo keep whatever they
     * already hold.
     */
    public void initGreenDao(Context context) {
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(context, "vau.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public DaoSession getDao() {
        return daoSession;
    }

    /**
     * On the first call this loads every row and keeps the first one. If the table is empty, it
     * inserts a new row with serverId "5" instead. Either way, later calls and isLogin always get
     * a non-null object.
     */
    public UserInfoDetail getUserInfo(){
        if (userInfo==null){
            UserInfoDetailDao userInfoDetailDao = daoSession.getUserInfoDetailDao();
            List<UserInfoDetail> userInfoDetails = userInfoDetailDao.loadAll();
            if (userInfoDetails!=null && userInfoDetails.size()>0){
                userInfo=userInfoDetails.get(0);
            }else {
                userInfo = new UserInfoDetail();
                userInfo.setServerId("5");
                userInfoDetailDao.insert(userInfo);
            }
        }
        return userInfo;
    }

    /**
     * Follows the same pattern as getUserInfo. A newly inserted row here gets no explicit values,
     * but it still carries the "USD" currencyType default from its field initializer.
     */
    public StAccountInfoDetail getStAccountInfo(){
        if (stAccountInfo==null){
            StAccountInfoDetailDao stAccountInfoDetailDao = daoSession.getStAccountInfoDetailDao();
            List<StAccountInfoDetail> stAccountInfoDetails = stAccountInfoDetailDao.loadAll();
            if (stAccountInfoDetails!=null && stAccountInfoDetails.size()>0){
                stAccountInfo =stAccountInfoDetails.get(0);
            }else {
                stAccountInfo = new StAccountInfoDetail();
                stAccountInfoDetailDao.insert(stAccountInfo);
            }
        }
        return stAccountInfo;
    }

    /**
     * 判断当前客户端是否是登录状态
     * @return 未登录false，登录true
     */
    public boolean isLogin(){
        // 用户已登录或者授权已登录
        if(!TextUtils.isEmpty(getUserInfo().getAccountCd()) || !TextUtils.isEmpty(getStAccountInfo().getAccountId())){
            // This is reached when either cached record has an identifier. Both getters may insert
            // an empty row as a side effect on first use.
            return true;
        }else {
            return false;
        }
    }


    /**
     * 退出登录
     */
    public void loginOut(){
        // Clears the table before the cache. The next getUserInfo then finds no rows and inserts a
        // fresh default row.
        getDao().getUserInfoDetailDao().deleteAll();
        this.userInfo=null;
    }

    /**
     * Only the ST account is cleared, so isLogin still returns true if the user record has an
     * account code.
     */
    public void stLoginOut(){
        getDao().getStAccountInfoDetailDao().deleteAll();
        this.stAccountInfo=null;
    }


    /**
     * 查询手机号历史记录
     * @param phoneNum 手机号
     */
    public List<UserPhoneHistory> getUserPhoneHistory(String phoneNum){
        // A null or empty phoneNum returns every row. Otherwise the value is wrapped in % for a
        // substring match, so "138" matches any stored number containing 138. Any % or _ inside
        // the input also acts as a LIKE wildcard.
        UserPhoneHistoryDao userPhoneHistoryDao = daoSession.getUserPhoneHistoryDao();
        List<UserPhoneHistory> list;
        if(TextUtils.isEmpty(phoneNum)){
            // 查询所有记录
            list = userPhoneHistoryDao.loadAll();
        }else {
            // 根据查询条件搜索查询
            list = userPhoneHistoryDao.queryBuilder().where(UserPhoneHistoryDao.Properties.PhoneNumber.like("%" + phoneNum + "%")).list();
        }
        return list;
    }

    /**
     * 查询邮箱历史记录
     * @param email 邮箱
     */
    public List<UserEmailHistory> getUserEmailHistory(String email){
        // Works the same way as the phone lookup: empty input returns all rows, and other input is
        // matched as a substring of Email.
        UserEmailHistoryDao userEmailHistoryDao = daoSession.getUserEmailHistoryDao();
        List<UserEmailHistory> list;
        if(TextUtils.isEmpty(email)){
            // 查询所有记录
            list = userEmailHistoryDao.loadAll();
        }else {
            // 根据查询条件搜索查询
            list = userEmailHistoryDao.queryBuilder().where(UserEmailHistoryDao.Properties.Email.like("%" + email + "%")).list();
        }
        return list;
    }

    /**
     * 保存用户邮箱历史记录
     */
    public void saveUserEmailHistory(UserEmailHistory userEmailHistory){
        // Writes only when no row has exactly the same email, so saving the same address twice
        // keeps a single row.
        UserEmailHistoryDao userEmailHistoryDao = daoSession.getUserEmailHistoryDao();
        List<UserEmailHistory> list = userEmailHistoryDao.queryBuilder().where(UserEmailHistoryDao.Properties.Email.eq(userEmailHistory.getEmail())).list();
        if(list==null || list.size()==0){
            userEmailHistoryDao.save(userEmailHistory);
        }
    }

    /**
     * 保存交易日志
     */
    public void saveDealLog(DealLogInfo dealLog){
        // Saves without a duplicate check. save inserts when the entity has no key and updates
        // when it has one.
        DealLogInfoDao dealLogInfoDao = daoSession.getDealLogInfoDao();
        dealLogInfoDao.save(dealLog);
    }

    /**
     * 保存用户手机号历史记录
     */
    public void saveUserPhoneHistory(UserPhoneHistory userPhoneHistory){
        // Writes only when no row has exactly the same phone number.
        UserPhoneHistoryDao userPhoneHistoryDao = daoSession.getUserPhoneHistoryDao();
        List<UserPhoneHistory> list = userPhoneHistoryDao.queryBuilder().where(UserPhoneHistoryDao.Properties.PhoneNumber.eq(userPhoneHistory.getPhoneNumber())).list();
        if(list==null || list.size()==0){
            userPhoneHistoryDao.save(userPhoneHistory);
        }
    }


    /**
     * 根据日期，查询交易日志
     */
    public List<DealLogInfo> getDealLogList(String date) {
        // The date is matched as a prefix, so passing only the leading part of a date returns
        // every entry that starts with it. Rows are limited to the cached user's phone. This reads
        // the userInfo field directly, so getUserInfo must already have run.
        DealLogInfoDao dealLogInfoDao = daoSession.getDealLogInfoDao();
        return dealLogInfoDao.queryBuilder().where(
                DealLogInfoDao.Properties.Date.like(date + "%"),
                DealLogInfoDao.Properties.Tel.eq(getInstance().userInfo.getUserTel())).list();
    }

    /**
     * 查询两个日期之间的日志
     */
    public List<DealLogInfo> getDealLogListByStartAndEndDate(String startDate, String endDate) {
        // SQL BETWEEN includes both ends and compares the dates as strings. Dates must therefore
        // use a format that sorts in time order. This also depends on userInfo having been loaded
        // earlier.
        DealLogInfoDao dealLogInfoDao = daoSession.getDealLogInfoDao();
        return dealLogInfoDao.queryBuilder().where(
                DealLogInfoDao.Properties.Date.between(startDate, endDate),
                DealLogInfoDao.Properties.Tel.eq(getInstance().userInfo.getUserTel())).list();
    }

    /**
     * 保存报错日志信息
     */
    public long saveErrorLog(ErrorLogInfo errorLogInfo){
        // Returns the row id of the inserted log.
        ErrorLogInfoDao errorLogInfoDao = daoSession.getErrorLogInfoDao();
        return errorLogInfoDao.insert(errorLogInfo);
    }

    /**
     * 保存错误信息扩展类
     */
    public long saveExtendInfo(ExtendInfo extendInfo) {
        // Returns the row id of the new extend row, which can then be stored in
        // ErrorLogInfo.setExtendInfoId.
        ExtendInfoDao extendInfoDao = daoSession.getExtendInfoDao();
        return extendInfoDao.insert(extendInfo);
    }

    /**
     * 获取错误信息扩展类表下一个id
     */
    public long getNextExtendId() {
        // Loads every extend row just to count them and returns the count plus one. For example,
        // three rows give 4.
        List<ExtendInfo> list = daoSession.getExtendInfoDao().queryBuilder().list();
        return list.size() + 1;
    }

    /**
     * 获取报错日志数据，每次最多获取50条
     */
    public List<ErrorLogInfo> getErrorLogInfoList(){
        // Always starts at offset 0, so a call returns rows past the first 50 only after earlier
        // rows have been removed with deleteErrorLog.
        ErrorLogInfoDao errorLogInfoDao = daoSession.getErrorLogInfoDao();
        List<ErrorLogInfo> list = errorLogInfoDao.queryBuilder().offset(0).limit(50).list();
        return list;
    }

    /**
     * 删除数据库中的报错日志及其扩展表信息
     */
    public void deleteErrorLog(List<? extends ErrorLogInfo> list){
        // Each log must still be attached to a session, because getExtendInfo throws DaoException
        // for a detached entity.
        ErrorLogInfoDao errorLogInfoDao = daoSession.getErrorLogInfoDao();
        ExtendInfoDao extendInfoDao = daoSession.getExtendInfoDao();
        // 遍历删除
        for (int i=0; i<list.size(); i++){
            ErrorLogInfo errorLogInfo = list.get(i);
            // 删除错误日志信息
            errorLogInfoDao.deleteByKey(errorLogInfo.getId());
            // 删除扩展表信息
            if(errorLogInfo.getExtendInfo() != null){
                // Deletes by the stored foreign key, which getExtendInfo just used to load the
                // non-null extend row.
                extendInfoDao.deleteByKey(errorLogInfo.getExtendInfoId());
            }
        }
    }

    /**
     * 保存异常信息
     */
    public void saveErrorLog(List<? extends ErrorLogInfo> list){
        // Saves each entity one by one, inserting those without an id and updating those that have
        // one.
        ErrorLogInfoDao errorLogInfoDao = daoSession.getErrorLogInfoDao();

        // 遍历保存
        for (int i=0; i<list.size(); i++){
            errorLogInfoDao.save(list.get(i));
        }
    }
}
