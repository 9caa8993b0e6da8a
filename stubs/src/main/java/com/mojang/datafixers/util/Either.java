// Stand-in for DataFixerUpper's Either (as Minecraft 1.20.1 uses it): only what this mod uses.
package com.mojang.datafixers.util;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

/** Holds exactly one of a left or a right value. */
public final class Either<L, R> {
    private final L left;
    private final R right;
    /**
     * One final class with this flag covers both sides, where DataFixerUpper's Either is abstract
     * with separate Left and Right subclasses.
     */
    private final boolean isLeft;

    private Either(L left, R right, boolean isLeft) { this.left = left; this.right = right; this.isLeft = isLeft; }

    public static <L, R> Either<L, R> left(L value) { return new Either<>(value, null, true); }
    public static <L, R> Either<L, R> right(R value) { return new Either<>(null, value, false); }

    public Optional<L> left() { return isLeft ? Optional.ofNullable(left) : Optional.empty(); }
    public Optional<R> right() { return isLeft ? Optional.empty() : Optional.ofNullable(right); }
    public <T> T map(Function<? super L, ? extends T> l, Function<? super R, ? extends T> r) { return isLeft ? l.apply(left) : r.apply(right); }
    public Either<L, R> ifLeft(Consumer<? super L> c) { if (isLeft) c.accept(left); return this; }
    public Either<L, R> ifRight(Consumer<? super R> c) { if (!isLeft) c.accept(right); return this; }
    public <C> Either<C, R> mapLeft(Function<? super L, ? extends C> f) { return isLeft ? left(f.apply(left)) : right(right); }
    public <C> Either<L, C> mapRight(Function<? super R, ? extends C> f) { return isLeft ? left(left) : right(f.apply(right)); }

    @Override public boolean equals(Object o) {
        return o instanceof Either && ((Either<?, ?>) o).isLeft == isLeft && Objects.equals(((Either<?, ?>) o).left, left) && Objects.equals(((Either<?, ?>) o).right, right);
    }
    @Override public int hashCode() { return Objects.hash(isLeft, left, right); }
    @Override public String toString() { return isLeft ? "Left[" + left + "]" : "Right[" + right + "]"; }
}
