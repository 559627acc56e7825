/*
 * Carries the calendar filter choice as two strings, a country code string and a start index, both
 * holding "all" until a setter replaces them.
 */
package cn.com.torrovo.home.event;

public class CalendarFiltersEvent {
    private String countryCodeStr = "all";
    private String startIndex = "all";

    public String getCountryCodeStr() {
        return countryCodeStr;
    }

    public void setCountryCodeStr(String countryCodeStr) {
        this.countryCodeStr = countryCodeStr;
    }

    public String getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }
}
