/*
 * Maps between a JSON object and a ReviewItem with five string keys. parse validates that the
 * input is an object and loops over its fields. It passes each field to parseField, which sets the
 * matching property and ignores unknown keys. serialize writes the non-null properties in a fixed
 * order, optionally wrapped in the object's braces.
 */
package news.compare.review.bengali_news_live.model.reviewlist;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

public final class ReviewItem$$JsonObjectMapper extends JsonMapper<ReviewItem> {

  @Override
  public ReviewItem parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    ReviewItem instance = new ReviewItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop ends at this object's own END_OBJECT because every nested structure is consumed by
    // skipChildren below.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ReviewItem instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    // Key matching is exact and case-sensitive. Keys not listed here leave the instance untouched.
    if ("created_at".equals(fieldName)) {
      instance.setCreatedAt(jsonParser.getValueAsString(null));
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("rating".equals(fieldName)) {
      // rating stays a string even when the JSON holds a number, so 4.5 is stored as "4.5".
      instance.setRating(jsonParser.getValueAsString(null));
    } else if ("review".equals(fieldName)) {
      instance.setReview(jsonParser.getValueAsString(null));
    } else if ("user_profile".equals(fieldName)) {
      instance.setUserProfile(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ReviewItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null properties are omitted, not written as null, so a parse-then-serialize round trip drops
    // keys that were null or absent.
    if (object.getCreatedAt() != null) {
      jsonGenerator.writeStringField("created_at", object.getCreatedAt());
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getRating() != null) {
      jsonGenerator.writeStringField("rating", object.getRating());
    }
    if (object.getReview() != null) {
      jsonGenerator.writeStringField("review", object.getReview());
    }
    if (object.getUserProfile() != null) {
      jsonGenerator.writeStringField("user_profile", object.getUserProfile());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
