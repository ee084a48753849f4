// Stand-in for the platform library's io.tordenor.core.jackson.databind.serializer
// EnumValueSerializer (not on any registry): writes an enum by the number its value() method gives.
package io.tordenor.core.jackson.databind.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

@SuppressWarnings("rawtypes")
public class EnumValueSerializer extends JsonSerializer<Enum> {

    public static final EnumValueSerializer instanceOfInteger = new EnumValueSerializer();

    @Override
    public void serialize(Enum value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        gen.writeNumber(valueOf(value).intValue());
    }

    /**
     * The result of the enum's public value() method.
     */
    public static Number valueOf(Enum<?> value) {
        try {
            return (Number) value.getDeclaringClass().getMethod("value").invoke(value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(value.getDeclaringClass() + " has no value()", e);
        }
    }
}
