/*
 * Maps between a JSON object and a DataItem, reading and writing the two keys news_media_id and
 * news_media_name. parse checks that the input is an object, walks its fields and hands each one
 * to parseField. serialize writes only the fields that are not null.
 */
package news.compare.review.bengali_news_live.model.newsmedialistadd;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

public final class DataItem$$JsonObjectMapper extends JsonMapper<DataItem> {

  @Override
  public DataItem parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    DataItem instance = new DataItem();
    // A freshly created parser sits before the first token, so it is advanced once. A parser
    // already placed on a value is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a bare string, is skipped whole, and null
    // is returned instead of an empty DataItem.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If a value was an object or array that parseField did not read (an unknown key, for
      // example), this jumps to its closing token so the next loop step lands on the next field
      // name. Scalars are unaffected.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataItem instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("news_media_id".equals(fieldName)) {
      // getValueAsString(null) gives the text of a string or number and null for a JSON null,
      // object or array. For example, 7 becomes "7".
      instance.setNewsMediaId(jsonParser.getValueAsString(null));
    } else if ("news_media_name".equals(fieldName)) {
      instance.setNewsMediaName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DataItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getNewsMediaId() != null) {
      jsonGenerator.writeStringField("news_media_id", object.getNewsMediaId());
    }
    if (object.getNewsMediaName() != null) {
      jsonGenerator.writeStringField("news_media_name", object.getNewsMediaName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
