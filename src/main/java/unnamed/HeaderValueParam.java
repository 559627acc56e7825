/*
 * Holds one name/value parameter of a header value, plus an escape flag. Equality and hashing
 * compare the name and value and leave the flag out, so two parameters that differ only in
 * escapeValue are equal and hash the same.
 */
package unnamed;

import java.util.Locale;

public final class HeaderValueParam {
    public final String name;
    public final String value;
    public final boolean escapeValue;

    public HeaderValueParam(String name, String value) {
        // Parameters built with this constructor have escapeValue false.
        this(name, value, false);
    }

    public HeaderValueParam(String name, String value, boolean escapeValue) {
        this.name = name;
        this.value = value;
        this.escapeValue = escapeValue;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Returns the same string as getName, and getRawValue likewise matches getValue.
     */
    public final String getRawName() {
        return this.name;
    }

    public final String getRawValue() {
        return this.value;
    }

    public final String getValue() {
        return this.value;
    }

    public boolean equals(Object obj) {
        if (obj instanceof HeaderValueParam) {
            HeaderValueParam headerValueParam = (HeaderValueParam) obj;
            return kotlin.text.f.J(headerValueParam.name, this.name, true)
                    && kotlin.text.f.J(headerValueParam.value, this.value, true);
        }
        return false;
    }

    public int hashCode() {
        // Both parts are lowercased with Locale.ROOT, so "Charset=UTF-8" and "charset=utf-8"
        // produce the same hash, whatever the default locale.
        int result = this.name.toLowerCase(Locale.ROOT).hashCode();
        return result + (result * 31 + this.value.toLowerCase(Locale.ROOT).hashCode());
    }

    public String toString() {
        // Unlike equals and hashCode, this output includes the escape flag.
        return "HeaderValueParam(name=" + this.name + ", value=" + this.value + ", escapeValue=" + this.escapeValue + ")";
    }
}
