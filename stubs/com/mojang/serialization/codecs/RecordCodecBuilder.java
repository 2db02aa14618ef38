// Stand-in for DataFixerUpper's RecordCodecBuilder, for records of one field.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public Codec<O> apply(Instance<O> instance, Function<F, O> constructor) {
        // A missing field name passes null to the field codec, where the library reports a
        // DataResult error.
        return new Codec<>(value -> Map.of(field.name(), field.codec().encode(getter.apply(value))),
                data -> constructor.apply(field.codec().decode(((Map<?, ?>) data).get(field.name()))));
    }

    public static final class Instance<O> {
        public <F> RecordCodecBuilder<O, F> group(RecordCodecBuilder<O, F> field) {
            return field;
        }
    }
}
