package unnamed;

/**
 * An email address that was used to log in. VauDbSessionHolder merges the stored rows with the
 * SpManager history.
 */
public class EmailHistory {
    private Long id;
    private String email;//邮箱地址

    public EmailHistory(Long id, String email) {
        this.id = id;
        this.email = email;
    }

    public EmailHistory() {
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
