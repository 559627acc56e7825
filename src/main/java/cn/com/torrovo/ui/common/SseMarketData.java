/*
 * Keeps a list of Tick objects on top of ArrayList. The Object-typed contains, indexOf,
 * lastIndexOf and remove first reject any argument that isn't a Tick, then forward it to a
 * Tick-typed overload that calls the ArrayList method. size() goes through getSize() and
 * removeAtIndex goes through removeAt, so each pair returns the same result.
 */
package cn.com.torrovo.ui.common;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class SseMarketData extends ArrayList<Tick> {
    public boolean contains(Tick tick) {
        return super.contains(tick);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(Tick tick) {
        return super.indexOf(tick);
    }

    public int lastIndexOf(Tick tick) {
        return super.lastIndexOf(tick);
    }

    public final Tick removeAtIndex(int index) {
        return removeAt(index);
    }

    public Tick removeAt(int index) {
        return super.remove(index);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final boolean contains(Object obj) {
        // A null argument also fails the instanceof test, so null is reported as absent here.
        if (!(obj instanceof Tick)) {
            return false;
        }
        return contains((Tick) obj);
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Tick)) {
            return -1;
        }
        return indexOf((Tick) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Tick)) {
            return -1;
        }
        return lastIndexOf((Tick) obj);
    }

    public boolean remove(Tick tick) {
        return super.remove(tick);
    }

    @Override
    public final boolean remove(Object obj) {
        if (!(obj instanceof Tick)) {
            return false;
        }
        return remove((Tick) obj);
    }

}
