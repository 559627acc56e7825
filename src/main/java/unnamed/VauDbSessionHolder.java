/*
 * Process-wide holder for the app's greenDAO session, plus helpers for deal logs and login
 * history. init must run first to supply the application context, because the session is opened
 * lazily from it on first use. History searches merge database rows with history kept in
 * SpManager, database entries first. Deal logs are saved in SpManager and also written to
 * LogReporter2.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavalor.vau.business.greendao.common.UserEmailHistoryDao;
import com.quavalor.vau.business.greendao.common.UserPhoneHistoryDao;
import com.quavalor.vau.common.storage.SpManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;

public class VauDbSessionHolder {
    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built instance.
     */
    public static volatile VauDbSessionHolder instance;
    public Context appContext;
    public volatile DaoSession daoSession;

    public static VauDbSessionHolder getInstance() {
        if (instance == null) {
            synchronized (VauDbSessionHolder.class) {
                if (instance == null) {
                    instance = new VauDbSessionHolder();
                }
            }
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        // Double-checked: the lock is taken only while no session exists. If opening fails, the
        // error is logged and null is returned, and the next call tries again.
        if (daoSession == null) {
            synchronized (VauDbSessionHolder.class) {
                if (daoSession == null) {
                    try {
                        // Opens vau.db through VauDbOpenHelper. appContext must have been set by
                        // init before this runs.
                        daoSession = new DaoMaster(new VauDbOpenHelper(appContext, "vau.db", null).getWritableDatabase()).newSession();
                    } catch (Exception e) {
                        Logger4.logThrowable(e);
                    }
                }
            }
        }
        return daoSession;
    }

    public Set<String> getSavedSet() {
        return SpManager.getDealLogBucketKeys();
    }

    public List<DealLogInfo> getSavedList(String str) {
        return SpManager.getDealLogs(str);
    }

    public List<EmailHistory> searchEmailHistory(String str) {
        // A LinkedHashMap keyed by email keeps first-insertion order and one entry per email.
        Map historyMap = new LinkedHashMap();
        DaoSession daoSession2 = getDaoSession();
        if (daoSession2 != null) {
            AbstractDao emailDao = daoSession2.getUserEmailHistoryDao();
            // A null or empty str loads every row. Otherwise this is a LIKE substring match, so
            // str "ann" matches any email containing ann, and % or _ inside str act as wildcards.
            List<EmailHistory> loadAll = TextUtils.isEmpty(str) ? emailDao.loadAll() : emailDao.queryBuilder().where(UserEmailHistoryDao.Properties.Email.like("%" + str + "%")).list();
            for (EmailHistory emailHistory : loadAll) {
                // A repeated email keeps its first position but holds the later row's object.
                historyMap.put(emailHistory.getEmail(), emailHistory);
            }
        }
        for (EmailHistory emailHistory2 : (List<EmailHistory>) SpManager.getUserEmailHistory()) {
            // Stored entries only fill in emails the database lacks, so a database row wins on
            // conflict. With no session, only these stored entries are returned.
            if (!historyMap.containsKey(emailHistory2.getEmail())) {
                historyMap.put(emailHistory2.getEmail(), emailHistory2);
            }
        }
        return new ArrayList(historyMap.values());
    }

    public List<PhoneHistory> searchPhoneHistory(String str) {
        Map historyMap = new LinkedHashMap();
        DaoSession daoSession2 = getDaoSession();
        if (daoSession2 != null) {
            AbstractDao phoneDao = daoSession2.getUserPhoneHistoryDao();
            // Same merge as searchEmailHistory, keyed by phone number.
            List<PhoneHistory> loadAll = TextUtils.isEmpty(str) ? phoneDao.loadAll() : phoneDao.queryBuilder().where(UserPhoneHistoryDao.Properties.PhoneNumber.like("%" + str + "%")).list();
            for (PhoneHistory phoneHistory : loadAll) {
                historyMap.put(phoneHistory.getPhoneNumber(), phoneHistory);
            }
        }
        for (PhoneHistory phoneHistory2 : (List<PhoneHistory>) SpManager.getUserPhoneHistory()) {
            if (!historyMap.containsKey(phoneHistory2.getPhoneNumber())) {
                historyMap.put(phoneHistory2.getPhoneNumber(), phoneHistory2);
            }
        }
        return new ArrayList(historyMap.values());
    }

    public void init(Context context) {
        // Keeps the application context rather than the caller's, so the holder can outlive
        // activities.
        this.appContext = context.getApplicationContext();
        HistoryMigration.start();
    }

    public void saveRecord(DealLogInfo dealLogInfo) {
        try {
            // A failed save is only logged, and the log line below is written either way.
            SpManager.saveDealLog(dealLogInfo);
        } catch (Exception e) {
            Logger4.logThrowable(e);
        }
        LogReporter2.INSTANCE.logInfo(dealLogInfo.getLogPrefix() + dealLogInfo.getLogText() + "\n");
    }

    public void deleteEmailHistory(EmailHistory emailHistory) {
        try {
            // Null entries and empty emails are ignored, and exceptions are only logged.
            if (!(emailHistory == null || TextUtils.isEmpty(emailHistory.getEmail()))) {
                SpManager.addEmailToHistory(emailHistory.getEmail());
            }
        } catch (Exception e) {
            Logger4.logThrowable(e);
        }
    }

    public void deletePhoneHistory(PhoneHistory phoneHistory) {
        try {
            // Null entries and empty numbers are ignored, and exceptions are only logged.
            if (!(phoneHistory == null || TextUtils.isEmpty(phoneHistory.getPhoneNumber()))) {
                SpManager.addPhoneToHistory(phoneHistory.getPhoneNumber());
            }
        } catch (Exception e) {
            Logger4.logThrowable(e);
        }
    }
}
