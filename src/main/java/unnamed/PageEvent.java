/*
 * Closed set of page events, each a stateless singleton compared by type. Every nested class keeps
 * one INSTANCE; equals is true for any object of the same class, hashCode is a fixed constant and
 * toString returns the class's simple name. Events can therefore be matched by value or used as
 * map keys, even if a second instance of a class were created.
 */
package unnamed;

public interface PageEvent {

    /**
     * Event asking that the current page be finished.
     */
    public final class FinishPage implements PageEvent {
        public static final FinishPage INSTANCE = new FinishPage();

        @Override
        public boolean equals(Object obj) {
            // Identity shortcut before the type check.
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FinishPage)) {
                return false;
            }
            // Any other instance of this class counts as equal, as the class holds no state.
            return true;
        }

        @Override
        public int hashCode() {
            // Fixed hash stays consistent with the type-only equals.
            return -1559183165;
        }

        @Override
        public String toString() {
            return "FinishPage";
        }
    }

    /**
     * Event carrying no data; equality is by type alone.
     */
    public final class NotifyFlutterThemeConfig implements PageEvent {
        public static final NotifyFlutterThemeConfig INSTANCE = new NotifyFlutterThemeConfig();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NotifyFlutterThemeConfig)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 524922137;
        }

        @Override
        public String toString() {
            return "NotifyFlutterThemeConfig";
        }
    }

    /**
     * Event carrying no data; equality and hashing as in the other events.
     */
    public final class OpenMainActivity implements PageEvent {
        public static final OpenMainActivity INSTANCE = new OpenMainActivity();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OpenMainActivity)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1283574163;
        }

        @Override
        public String toString() {
            return "OpenMainActivity";
        }
    }

    /**
     * Event carrying no data; toString gives the bare class name.
     */
    public final class PostThemeChangedEventBus implements PageEvent {
        public static final PostThemeChangedEventBus INSTANCE = new PostThemeChangedEventBus();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PostThemeChangedEventBus)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1433189038;
        }

        @Override
        public String toString() {
            return "PostThemeChangedEventBus";
        }
    }

    /**
     * Event carrying no data, compared by type like the others.
     */
    public final class TrackThemeSwitchForGuest implements PageEvent {
        public static final TrackThemeSwitchForGuest INSTANCE = new TrackThemeSwitchForGuest();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TrackThemeSwitchForGuest)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -2092439038;
        }

        @Override
        public String toString() {
            return "TrackThemeSwitchForGuest";
        }
    }
}
