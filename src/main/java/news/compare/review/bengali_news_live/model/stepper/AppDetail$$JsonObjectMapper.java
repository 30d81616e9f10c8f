/*
 * Maps between a JSON object and an AppDetail that has twelve string properties. parse confirms
 * that the current token starts an object, then iterates its fields. For each field it advances to
 * the value and lets parseField copy any recognised key into the instance. serialize emits each
 * non-null property under its JSON key, and the caller chooses whether the braces are written. The
 * mapper keeps no state of its own, so one instance can serve repeated calls.
 */
package news.compare.review.bengali_news_live.model.stepper;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

public final class AppDetail$$JsonObjectMapper extends JsonMapper<AppDetail> {

  @Override
  public AppDetail parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    AppDetail instance = new AppDetail();
    // The parser is advanced only when it has not started yet. When this mapper is called for a
    // nested value, it is already on that value's first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, including a literal null, is skipped and yields null. A caller storing
    // the result, such as the app_detail handling in the Data mapper, then stores null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each iteration begins on a FIELD_NAME token. Reading the name and then calling nextToken
    // leaves the parser on the value, which is where parseField expects it.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips any object or array value that parseField left unread, keeping the loop aligned
      // on field names. For scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppDetail instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    // Keys are matched in this fixed chain. Unmatched keys are ignored, and a key repeated in the
    // input overwrites the earlier value.
    if ("app_id".equals(fieldName)) {
      instance.setAppId(jsonParser.getValueAsString(null));
    } else if ("app_name".equals(fieldName)) {
      instance.setAppName(jsonParser.getValueAsString(null));
    } else if ("declaration".equals(fieldName)) {
      instance.setDeclaration(jsonParser.getValueAsString(null));
    } else if ("email".equals(fieldName)) {
      instance.setEmail(jsonParser.getValueAsString(null));
    } else if ("more1".equals(fieldName)) {
      instance.setMore1(jsonParser.getValueAsString(null));
    } else if ("more2".equals(fieldName)) {
      instance.setMore2(jsonParser.getValueAsString(null));
    } else if ("more3".equals(fieldName)) {
      instance.setMore3(jsonParser.getValueAsString(null));
    } else if ("other".equals(fieldName)) {
      instance.setOther(jsonParser.getValueAsString(null));
    } else if ("state_id".equals(fieldName)) {
      // state_id and app_id are read as text, so a numeric 12 in the JSON is stored as "12".
      instance.setStateId(jsonParser.getValueAsString(null));
    } else if ("unit1".equals(fieldName)) {
      instance.setUnit1(jsonParser.getValueAsString(null));
    } else if ("unit2".equals(fieldName)) {
      instance.setUnit2(jsonParser.getValueAsString(null));
    } else if ("unit3".equals(fieldName)) {
      instance.setUnit3(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(AppDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each property is written only when it is not null, so an AppDetail with no values set
    // serializes to {} when braces are requested.
    if (object.getAppId() != null) {
      jsonGenerator.writeStringField("app_id", object.getAppId());
    }
    if (object.getAppName() != null) {
      jsonGenerator.writeStringField("app_name", object.getAppName());
    }
    if (object.getDeclaration() != null) {
      jsonGenerator.writeStringField("declaration", object.getDeclaration());
    }
    if (object.getEmail() != null) {
      jsonGenerator.writeStringField("email", object.getEmail());
    }
    if (object.getMore1() != null) {
      jsonGenerator.writeStringField("more1", object.getMore1());
    }
    if (object.getMore2() != null) {
      jsonGenerator.writeStringField("more2", object.getMore2());
    }
    if (object.getMore3() != null) {
      jsonGenerator.writeStringField("more3", object.getMore3());
    }
    if (object.getOther() != null) {
      jsonGenerator.writeStringField("other", object.getOther());
    }
    if (object.getStateId() != null) {
      jsonGenerator.writeStringField("state_id", object.getStateId());
    }
    if (object.getUnit1() != null) {
      jsonGenerator.writeStringField("unit1", object.getUnit1());
    }
    if (object.getUnit2() != null) {
      jsonGenerator.writeStringField("unit2", object.getUnit2());
    }
    if (object.getUnit3() != null) {
      jsonGenerator.writeStringField("unit3", object.getUnit3());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
