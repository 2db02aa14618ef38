// Stand-in for DataFixerUpper's Either.
package com.mojang.datafixers.util;

import java.util.Optional;

/**
 * Unlike DataFixerUpper's Either, this record accepts both sides set or both empty.
 */
public record Either<L, R>(Optional<L> left, Optional<R> right) {
    public static <L, R> Either<L, R> right(R value) {
        return new Either<>(Optional.empty(), Optional.of(value));
    }
}
