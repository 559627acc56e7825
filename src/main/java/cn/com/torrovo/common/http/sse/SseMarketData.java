/*
 * An ArrayList of Tick that adds Tick-typed contains, indexOf, lastIndexOf and remove overloads
 * and routes the Object-typed list methods through them. An Object argument that is not a Tick
 * gets an answer without any search of the list: false for contains and remove, -1 for the index
 * lookups. A null argument gets the same answers.
 */
package cn.com.torrovo.common.http.sse;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class SseMarketData extends ArrayList<Tick> {
    public boolean contains(Tick tick) {
        return super.contains((Object) tick);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(Tick tick) {
        return super.indexOf((Object) tick);
    }

    public int lastIndexOf(Tick tick) {
        return super.lastIndexOf((Object) tick);
    }

    /**
     * Removal by position goes from remove(int) to removeAt to ArrayList.remove(int), which
     * returns the removed Tick.
     */
    public final Tick remove(int i) {
        return removeAt(i);
    }

    public Tick removeAt(int i) {
        return super.remove(i);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Tick) {
            return contains((Tick) obj);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof Tick) {
            return indexOf((Tick) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof Tick) {
            return lastIndexOf((Tick) obj);
        }
        return -1;
    }

    public boolean remove(Tick tick) {
        return super.remove((Object) tick);
    }

    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof Tick) {
            return remove((Tick) obj);
        }
        return false;
    }
}
