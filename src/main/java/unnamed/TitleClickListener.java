/*
 * Kotlin function object used as a click callback. invoke casts its argument to a View and passes
 * the tap to the title listener held by the data, then returns Unit.
 */
package unnamed;

import android.view.View;

import com.quavalor.vau.copytrading.biz.discover.entities.DiscoverItemData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TitleClickListener implements Function1 {
    public final DiscoverItemData.MostCopiedBySectorsData data;

    public TitleClickListener(DiscoverItemData.MostCopiedBySectorsData data) {
        this.data = data;
    }

    public final void onTitleClick(View view) {
        Function0<Unit> titleClickListener = this.data.getTitleClickListener();
        // Nothing happens when the data has no title listener, and the View argument itself is
        // never used.
        if (titleClickListener != null) {
            titleClickListener.invoke();
        }
    }

    @Override
    public Object invoke(Object obj) {
        onTitleClick((View) obj);
        return Unit.INSTANCE;
    }
}
