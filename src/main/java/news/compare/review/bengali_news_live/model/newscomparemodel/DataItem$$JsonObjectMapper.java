/*
 * Converts between a JSON object and the DataItem of this package using ten string keys. parse
 * makes sure the parser sits on an object, then loops key by key: parseField stores the value for
 * a known key, and skipChildren steps over any nested object or array, so unknown or structured
 * values never throw the loop off. serialize writes the same keys back in alphabetical order and
 * leaves out null fields.
 */
package news.compare.review.bengali_news_live.model.newscomparemodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataItem$$JsonObjectMapper extends JsonMapper<DataItem> {

  @Override
  public DataItem parse(JsonParser jsonParser) throws IOException {
    DataItem instance = new DataItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Anything other than an object returns null. For an array, skipChildren consumes it up to
      // its matching end, which keeps the caller's parser in step.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Runs even after an unknown key, which parseField ignores. This keeps an unrecognised
      // nested value from being read as keys of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every key is read with getValueAsString. A JSON number is kept as its text, so avg_rating
    // 4.5 becomes "4.5". A JSON null or a nested object gives null.
    if ("avg_rating".equals(fieldName)) {
      instance.setAvgRating(jsonParser.getValueAsString(null));
    } else if ("description".equals(fieldName)) {
      instance.setDescription(jsonParser.getValueAsString(null));
    } else if ("headline".equals(fieldName)) {
      instance.setHeadline(jsonParser.getValueAsString(null));
    } else if ("image".equals(fieldName)) {
      instance.setImage(jsonParser.getValueAsString(null));
    } else if ("media_name".equals(fieldName)) {
      instance.setMediaName(jsonParser.getValueAsString(null));
    } else if ("news_detail_id".equals(fieldName)) {
      instance.setNewsDetailId(jsonParser.getValueAsString(null));
    } else if ("news_id".equals(fieldName)) {
      instance.setNewsId(jsonParser.getValueAsString(null));
    } else if ("total_review".equals(fieldName)) {
      instance.setTotalReview(jsonParser.getValueAsString(null));
    } else if ("uploded_at".equals(fieldName)) {
      instance.setUplodedAt(jsonParser.getValueAsString(null));
    } else if ("url".equals(fieldName)) {
      instance.setUrl(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DataItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, only the key-value pairs are written, so a caller can place them inside an
    // object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is omitted rather than written as JSON null. An item parsed from JSON that
    // lacked a key therefore re-serializes without that key.
    if (object.getAvgRating() != null) {
      jsonGenerator.writeStringField("avg_rating", object.getAvgRating());
    }
    if (object.getDescription() != null) {
      jsonGenerator.writeStringField("description", object.getDescription());
    }
    if (object.getHeadline() != null) {
      jsonGenerator.writeStringField("headline", object.getHeadline());
    }
    if (object.getImage() != null) {
      jsonGenerator.writeStringField("image", object.getImage());
    }
    if (object.getMediaName() != null) {
      jsonGenerator.writeStringField("media_name", object.getMediaName());
    }
    if (object.getNewsDetailId() != null) {
      jsonGenerator.writeStringField("news_detail_id", object.getNewsDetailId());
    }
    if (object.getNewsId() != null) {
      jsonGenerator.writeStringField("news_id", object.getNewsId());
    }
    if (object.getTotalReview() != null) {
      jsonGenerator.writeStringField("total_review", object.getTotalReview());
    }
    if (object.getUplodedAt() != null) {
      jsonGenerator.writeStringField("uploded_at", object.getUplodedAt());
    }
    if (object.getUrl() != null) {
      jsonGenerator.writeStringField("url", object.getUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
