package unnamed;

public interface ValueProvider {
    Job provide();
}
