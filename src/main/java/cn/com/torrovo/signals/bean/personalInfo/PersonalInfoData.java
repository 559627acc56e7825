/*
 * Holds a PersonalInfoObj that starts out null and stays null until setObj is called.
 */
package cn.com.torrovo.signals.bean.personalInfo;

import androidx.annotation.Keep;

@Keep
public final class PersonalInfoData {
    private PersonalInfoObj obj;

    public final PersonalInfoObj getObj() {
        return this.obj;
    }

    /**
     * Takes null too, which clears the held object.
     */
    public final void setObj(PersonalInfoObj personalInfoObj) {
        this.obj = personalInfoObj;
    }
}
