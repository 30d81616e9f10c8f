/*
 * Reads and writes LanguageItem as a JSON object with the string keys "language" and
 * "language_id". Parsing goes through the item's setters, and writing goes through its getters.
 */
package news.compare.review.bengali_news_live.model.langmedia;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LanguageItem$$JsonObjectMapper extends JsonMapper<LanguageItem> {

  @Override
  public LanguageItem parse(JsonParser jsonParser) throws IOException {
    LanguageItem instance = new LanguageItem();
    // A parser that has read nothing yet is advanced once. This lets parse work both on a fresh
    // stream and on one already positioned at the object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object value, such as an array or JSON null, is skipped and yields null rather than
      // an empty item.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps past a nested object or array value, so the loop's next token is a key or the
      // closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LanguageItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("language".equals(fieldName)) {
      instance.setLanguage(jsonParser.getValueAsString(null));
    } else if ("language_id".equals(fieldName)) {
      instance.setLanguageId(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(LanguageItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getLanguage() != null) {
      jsonGenerator.writeStringField("language", object.getLanguage());
    }
    if (object.getLanguageId() != null) {
      jsonGenerator.writeStringField("language_id", object.getLanguageId());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
