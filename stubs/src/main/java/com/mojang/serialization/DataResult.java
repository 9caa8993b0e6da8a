// Stand-in for DataFixerUpper's DataResult (as Minecraft 1.20.1 uses it): only what this mod uses.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

/** A result or an error message. */
public final class DataResult<R> {
    private final R result;
    private final String error;

    private DataResult(R result, String error) { this.result = result; this.error = error; }

    public static <R> DataResult<R> success(R result) { return new DataResult<>(result, null); }
    public static <R> DataResult<R> error(String message) { return new DataResult<>(null, message); }

    public Optional<R> result() { return error == null ? Optional.ofNullable(result) : Optional.empty(); }
    public Optional<String> errorMessage() { return Optional.ofNullable(error); }
    /** Reports the error, if any, to the consumer and hands back the result. */
    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (error != null) onError.accept(error);
        return result();
    }
    public <T> DataResult<T> map(Function<? super R, ? extends T> f) { return error == null ? success(f.apply(result)) : error(error); }
    /**
     * allowPartial is ignored, so an error always throws after onError, unlike DataFixerUpper,
     * which can return a partial result.
     */
    public R getOrThrow(boolean allowPartial, Consumer<String> onError) {
        if (error != null) { onError.accept(error); throw new RuntimeException(error); }
        return result;
    }
    @Override public String toString() { return error == null ? "DataResult.Success[" + result + "]" : "DataResult.Error['" + error + "']"; }
}
