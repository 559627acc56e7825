// Stand-in for Zendesk Chat / Messaging (zendesk.chat, zendesk.messaging), which no registry serves: the messaging screen. No chat
// service is reached: the screen opens empty, titled with the engines it was started with.
package zendesk.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class MessagingActivity extends Activity {
    private static final String EXTRA_ENGINES = "zendesk.messaging.ENGINES";

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> engines = getIntent().getStringArrayListExtra(EXTRA_ENGINES);
        if (engines != null) {
            setTitle(String.join(", ", engines));
        }
        setContentView(new FrameLayout(this));
    }

    public static class Builder {
        private final ArrayList<String> engineIds = new ArrayList<>();

        public Builder withEngines(Engine... engines) {
            for (Engine engine : engines) {
                engineIds.add(engine.getId());
            }
            return this;
        }

        public void show(Context context) {
            Intent intent = new Intent(context, MessagingActivity.class).putStringArrayListExtra(EXTRA_ENGINES, engineIds);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
