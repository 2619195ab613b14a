// Stand-in for DataFixerUpper's RecordCodecBuilder.
package com.mojang.serialization.codecs;

import java.util.Map;
import java.util.function.Function;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public Codec<O> apply(Instance<O> instance, Function<F, O> constructor) {
        return new Codec<>(
                value -> Map.of(field.name(), field.codec().encode(getter.apply(value))),
                data -> {
                    Object fieldData = ((Map<?, ?>) data).get(field.name());
                    return constructor.apply(fieldData == null ? field.defaultValue() : field.codec().decode(fieldData));
                }
        );
    }

    public static final class Instance<O> {
        /**
         * Takes only one field, where DataFixerUpper's group takes up to sixteen.
         */
        public <F> RecordCodecBuilder<O, F> group(RecordCodecBuilder<O, F> field) {
            return field;
        }
    }
}
