/*
 * An immutable job state that holds nothing but its active flag, which toString prints as
 * Empty{Active} or Empty{New}.
 */
package state;

/**
 * The empty job state, active or not.
 */
public final class ChildNode implements CompletedNode {

    private final boolean active;

    public ChildNode(boolean active) {
        this.active = active;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public String toString() {
        return "Empty{" + (active ? "Active" : "New") + '}';
    }
}
