package unnamed;

public interface EventListener2 extends ru5 {
    /**
     * The one callback this interface adds to ru5 takes an AlphaState.
     */
    void handleEvent(AlphaState alphaState);
}
