// Stand-in for the platform library's io.tordenor.core.jackson.databind.serializer
// JsonPageSerializer (not on any registry): writes a Spring Data Page as {content, number, size,
// totalElements, totalPages}, the shape the OpenFeign PageJacksonModule reads back.
package io.tordenor.core.jackson.databind.serializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import org.springframework.data.domain.Page;

@SuppressWarnings("rawtypes")
public class JsonPageSerializer extends JsonSerializer<Page> {

    /**
     * The content is written by the mapper that registers this serializer, with its settings.
     */
    public JsonPageSerializer(ObjectMapper objectMapper) {
    }

    @Override
    public void serialize(Page page, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        gen.writeStartObject();
        serializers.defaultSerializeField("content", page.getContent(), gen);
        gen.writeNumberField("number", page.getNumber());
        gen.writeNumberField("size", page.getSize());
        gen.writeNumberField("totalElements", page.getTotalElements());
        gen.writeNumberField("totalPages", page.getTotalPages());
        gen.writeEndObject();
    }
}
