// Stand-in for DataFixerUpper's Codec: writes values to plain maps, lists and strings and reads them back.
package com.mojang.serialization;

import java.util.List;
import java.util.function.Function;

public final class Codec<A> {
    public static final Codec<String> STRING = new Codec<>(value -> value, String.class::cast);

    private final Function<A, Object> encoder;
    private final Function<Object, A> decoder;

    public Codec(Function<A, Object> encoder, Function<Object, A> decoder) {
        this.encoder = encoder;
        this.decoder = decoder;
    }

    public Object encode(A value) {
        return encoder.apply(value);
    }

    /**
     * DataFixerUpper returns a DataResult on bad input; here a wrong shape throws
     * ClassCastException.
     */
    public A decode(Object data) {
        return decoder.apply(data);
    }

    public Codec<List<A>> listOf() {
        return new Codec<>(list -> list.stream().map(this::encode).toList(),
                data -> ((List<?>) data).stream().map(this::decode).toList());
    }

    public MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }
}
