/*
 * Pairs a name with a list, both held in final fields. Builder defaults to an empty name and a new
 * empty list, and build() wraps the list as unmodifiable. EMPTY holds the all-default instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NamedItemList {
    public static final NamedItemList EMPTY;
    public final List items;
    public final String name;

    public static final class Builder {
        public List items = new ArrayList();
        public String name = "";

        public Builder setName(String rootDirectoryName) {
            this.name = rootDirectoryName;
            return this;
        }

        /**
         * The list is kept by reference and only wrapped on build, not copied, so later changes to
         * the caller's list show through the built object.
         */
        public Builder setItems(List directories) {
            this.items = directories;
            return this;
        }

        public NamedItemList build() {
            return new NamedItemList(this.name, Collections.unmodifiableList(this.items));
        }
    }

    static {
        NamedItemList repository = new Builder().build();
        EMPTY = repository;
    }

    /**
     * The constructor stores the list as given; only build() wraps it.
     */
    public NamedItemList(String repoDirName, List dirList) {
        this.name = repoDirName;
        this.items = dirList;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getName() {
        return this.name;
    }

    public List getItems() {
        return this.items;
    }
}
