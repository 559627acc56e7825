package cn.com.torrovo.common.greendao.dbUtils;

/**
 * A phone number that was used to log in, offered again in the login history popup.
 */
public class UserPhoneHistory {
    private Long id;
    private String phoneNumber;

    public UserPhoneHistory(Long id, String phoneNumber) {
        this.id = id;
        this.phoneNumber = phoneNumber;
    }

    public UserPhoneHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
