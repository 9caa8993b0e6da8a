// Stand-in for DataFixerUpper's Codec (as Minecraft 1.20.1 uses it): only what this mod uses.
package com.mojang.serialization;

import java.util.function.Function;
import java.util.function.Supplier;

/** Encodes a value into a serialized form and parses it back. */
public interface Codec<A> {
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    /** Not generic, so a raw Dynamic argument still yields DataResult<A>. */
    default DataResult<A> parse(Dynamic<?> input) { return parseDynamic(this, input); }
    private static <A, T> DataResult<A> parseDynamic(Codec<A> codec, Dynamic<T> input) { return codec.parse(input.getOps(), input.getValue()); }

    /** Host helper: a codec from plain functions between the value and its serialized form (e.g. an NbtElement). */
    static <A> Codec<A> of(Function<? super A, ?> encoder, Function<Object, ? extends A> decoder) {
        return new Codec<A>() {
            @SuppressWarnings("unchecked")
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
                try { return DataResult.success((T) encoder.apply(input)); } catch (RuntimeException e) { return DataResult.error(String.valueOf(e)); }
            }
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                try { return DataResult.success(decoder.apply(input)); } catch (RuntimeException e) { return DataResult.error(String.valueOf(e)); }
            }
        };
    }

    /** A codec that always decodes to the given value and encodes to the empty value. */
    static <A> Codec<A> unit(A value) { return unit(() -> value); }
    static <A> Codec<A> unit(Supplier<A> value) {
        return new Codec<A>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) { return DataResult.success(ops.empty()); }
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return DataResult.success(value.get()); }
        };
    }
}
