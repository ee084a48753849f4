// Stand-in for the platform library's io.tordenor.web.convert.converter.EnumValueToIntegerConverter
// (not on any registry): an enum to the number its value() method gives.
package io.tordenor.web.convert.converter;

import io.tordenor.core.jackson.databind.serializer.EnumValueSerializer;

import org.springframework.core.convert.converter.Converter;

public class EnumValueToIntegerConverter implements Converter<Enum<?>, Integer> {

    @Override
    public Integer convert(Enum<?> source) {
        return EnumValueSerializer.valueOf(source).intValue();
    }
}
