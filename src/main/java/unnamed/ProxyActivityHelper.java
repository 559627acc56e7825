/*
 * Subclass of iah that passes its hah source and int straight to the iah constructor.
 */
package unnamed;

public final class ProxyActivityHelper extends iah {
    public ProxyActivityHelper(hah source, int i) {
        super(source, i);
    }
}
