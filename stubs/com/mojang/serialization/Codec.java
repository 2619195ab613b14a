// Stand-in for DataFixerUpper's Codec: to plain Java values and back.
package com.mojang.serialization;

import java.util.List;
import java.util.function.Function;

public record Codec<A>(Function<A, Object> encoder, Function<Object, A> decoder) {
    /**
     * Takes no DynamicOps and returns no DataResult, unlike DataFixerUpper's Codec.
     */
    public Object encode(A value) {
        return encoder.apply(value);
    }

    public A decode(Object data) {
        return decoder.apply(data);
    }

    public Codec<List<A>> listOf() {
        return new Codec<>(
                values -> values.stream().map(this::encode).toList(),
                data -> ((List<?>) data).stream().map(this::decode).toList()
        );
    }

    public MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return new MapCodec<>(name, this, defaultValue);
    }
}
