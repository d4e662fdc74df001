package net.lanvidor.commons.function;

/**
 * A functional interface like {@link java.util.function.Supplier}, but which can throw a checked exception, just like
 *  {@code Callable}
 */
@FunctionalInterface
public interface ThrowingSupplier<T> {

    /**
     * Unlike Supplier.get, callers must handle or propagate the checked Exception.
     */
    T get() throws Exception;

}
