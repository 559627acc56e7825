package unnamed;

/**
 * A phone number that was used to log in. VauDbSessionHolder merges the stored rows with the
 * SpManager history.
 */
public class PhoneHistory {
    private Long id;
    private String phoneNumber;//手机号

    public PhoneHistory(Long id, String phoneNumber) {
        this.id = id;
        this.phoneNumber = phoneNumber;
    }

    public PhoneHistory() {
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

    public String getPhone() {
        return phoneNumber;
    }

    public void setPhone(String phone) {
        this.phoneNumber = phone;
    }
}
