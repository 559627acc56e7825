package unnamed;

import android.view.KeyEvent;

public interface KeyEventListener extends ru5 {
    boolean onKeyDown(KeyEvent keyEvent);
    boolean onKeyUp(KeyEvent keyEvent);
}
