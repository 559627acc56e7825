package cn.com.torrovo.common.greendao.dbUtils;

/**
 * One trade log line. DealLogUtil writes it, the deal log screens read it back by date prefix and
 * by the phone number in tel.
 */
public class DealLogInfo {
    private Long id;
    private String timeStamp;//开始时间戳
    private String date;//日期 dd/MM/yyyy HH:mm:ss
    private String log;//日志内容
    private String tel;//用户手机号

    public DealLogInfo(Long id, String timeStamp, String date, String log, String tel) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.date = date;
        this.log = log;
        this.tel = tel;
    }

    public DealLogInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
