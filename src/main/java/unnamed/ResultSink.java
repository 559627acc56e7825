/*
 * Takes SinkInput items, has a complete call and reports a name.
 */
package unnamed;

public interface ResultSink {
    void accept(SinkInput item);

    void complete();

    String name();
}
