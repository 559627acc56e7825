/*
 * A list of SocketSymbolData that overrides the Object-typed lookup and removal methods of
 * ArrayList. Each override routes the call to an overload typed for SocketSymbolData. Arguments of
 * any other type, and null, get false or -1 without the list being searched. size() and
 * remove(int) pass through getSize() and removeAt() to the ArrayList implementation.
 */
package cn.com.torrovo.common.socket.data;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class MarketsData extends ArrayList<SocketSymbolData> {
    public boolean contains(SocketSymbolData socketSymbolData) {
        return super.contains(socketSymbolData);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(SocketSymbolData socketSymbolData) {
        return super.indexOf(socketSymbolData);
    }

    public int lastIndexOf(SocketSymbolData socketSymbolData) {
        return super.lastIndexOf(socketSymbolData);
    }

    @Override
    public final SocketSymbolData remove(int i) {
        return removeAt(i);
    }

    public SocketSymbolData removeAt(int i) {
        return super.remove(i);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final boolean contains(Object obj) {
        // instanceof is false for null, so contains(null) returns false even if a null element was
        // added.
        if (obj instanceof SocketSymbolData) {
            return contains((SocketSymbolData) obj);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        // -1 is the same not-found value that ArrayList returns, so a wrong-typed argument reads
        // like a missing element.
        if (obj instanceof SocketSymbolData) {
            return indexOf((SocketSymbolData) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof SocketSymbolData) {
            return lastIndexOf((SocketSymbolData) obj);
        }
        return -1;
    }

    public boolean remove(SocketSymbolData socketSymbolData) {
        return super.remove(socketSymbolData);
    }

    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof SocketSymbolData) {
            return remove((SocketSymbolData) obj);
        }
        return false;
    }
}
