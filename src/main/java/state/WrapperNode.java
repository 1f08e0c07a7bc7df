package state;

/**
 * Boxes a state so that it is stored apart from the plain states.
 */
public final class WrapperNode {

    /**
     * Never replaced; a new state needs a new box.
     */
    public final CompletedNode wrapped;

    public WrapperNode(CompletedNode wrapped) {
        this.wrapped = wrapped;
    }
}
