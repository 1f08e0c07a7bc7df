package base;

/**
 * Common base of the order mappers in app.order (status, completed order, option lists); it adds
 * no state of its own.
 */
public abstract class AddressEntity {
}
