/*
 * A store action type with one case, ResetAll: a singleton that equals any ResetAll instance and
 * has a fixed hash code.
 */
package unnamed;

public interface SettingsAction extends StoreAction {

    final class ResetAll implements SettingsAction {
        public static final ResetAll INSTANCE = new ResetAll();

        /**
         * Type-based equality keeps a second ResetAll instance, should one be created, equal to
         * INSTANCE.
         */
        public boolean equals(Object other) {
            return this == other || (other instanceof ResetAll);
        }

        public int hashCode() {
            return 783362131;
        }

        public String toString() {
            return "ResetAll";
        }
    }
}
