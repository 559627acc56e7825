package unnamed;

/**
 * Holds the state an animation ended in and the reason it ended.
 */
public final class AnimationResult {
    public final AnimationState2 endState;
    public final EndReason endReason;

    /**
     * Both values are stored as given. toString prints the reason before the state.
     */
    public AnimationResult(final AnimationState2 animationState, final EndReason animationEndReason) {
        this.endState = animationState;
        this.endReason = animationEndReason;
    }

    @Override
    public String toString() {
        return "AnimationResult(endReason=" + this.endReason + ", endState=" + this.endState + ')';
    }

}
