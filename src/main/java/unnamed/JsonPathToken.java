/*
 * One level of a JSON path. kind 0 is the root, 1 an array and 2 an object, index holds the
 * position inside that level, and subclasses supply the value, key and parent. toString renders
 * the level as "/", "[i]" or {"key"}.
 */
package unnamed;

public abstract class JsonPathToken {
    public int kind;
    public int index;

    public JsonPathToken() {
    }

    public JsonPathToken(int kind, int index) {
        this.kind = kind;
        this.index = index;
    }

    public JsonPathToken(JsonPathToken jsonPathToken) {
        this.kind = jsonPathToken.kind;
        this.index = jsonPathToken.index;
    }

    public abstract Object getValue();

    public abstract void setValue(Object value);

    public abstract String getKey();

    public abstract JsonPathToken getParent();

    /**
     * Negative indexes read as 0; for example, an index of -1 before the first array element still
     * prints as [0].
     */
    public final int getIndex() {
        int i = this.index;
        if (i < 0) {
            return 0;
        }
        return i;
    }

    /**
     * Not clamped, so an index of -1 gives 0 here as well.
     */
    public final int nextIndex() {
        return this.index + 1;
    }

    public final boolean isArray() {
        return this.kind == 1;
    }

    public final boolean isObject() {
        return this.kind == 2;
    }

    public final boolean isRoot() {
        return this.kind == 0;
    }

    public String typeName() {
        int i = this.kind;
        return i != 0 ? i != 1 ? i != 2 ? "?" : "Object" : "Array" : "root";
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(64);
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                sb.append('[');
                sb.append(getIndex());
                sb.append(']');
            } else {
                sb.append('{');
                String key = getKey();
                if (key != null) {
                    sb.append('\"');
                    JsonCharTypes.appendQuoted(sb, key);
                    sb.append('\"');
                } else {
                    sb.append('?');
                }
                sb.append('}');
            }
        } else {
            sb.append("/");
        }
        return sb.toString();
    }
}
