package cn.com.torrovo.common.greendao.dbUtils;

/**
 * An email address that was used to log in, offered again in the login history popup.
 */
public class UserEmailHistory {
    private Long id;
    private String email;

    public UserEmailHistory(Long id, String email) {
        this.id = id;
        this.email = email;
    }

    public UserEmailHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
