// Stand-in for DataFixerUpper's MapCodec.
package com.mojang.serialization;

import java.util.Map;
import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

public record MapCodec<A>(String name, Codec<A> codec, A defaultValue) {
    public Map<String, Object> encode(A value) {
        return Map.of(name, codec.encode(value));
    }

    public A decode(Map<?, ?> map) {
        Object data = map.get(name);
        return data == null ? defaultValue : codec.decode(data);
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }
}
