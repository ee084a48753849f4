// Stand-in for the platform library's io.tordenor.core.jackson.databind.serializer
// EnumNameSerializer (not on any registry): writes a Name by its name.
package io.tordenor.core.jackson.databind.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import io.tordenor.core.utils.enums.Name;

import java.io.IOException;

public class EnumNameSerializer extends JsonSerializer<Name> {

    public static final EnumNameSerializer instance = new EnumNameSerializer();

    @Override
    public void serialize(Name value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        gen.writeString(value.name());
    }
}
