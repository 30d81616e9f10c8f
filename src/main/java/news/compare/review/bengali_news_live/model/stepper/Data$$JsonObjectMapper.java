/*
 * Maps between a JSON object and a Data instance with two keys. app_detail is a nested object and
 * category is an array of objects. Both are delegated to the AppDetail and CategoryItem mappers
 * that LoganSquare supplies. parse walks the outer object's fields and parseField handles each
 * key, leaving the parser at the end of any value it reads. serialize writes the nested object and
 * the array through the same two child mappers.
 */
package news.compare.review.bengali_news_live.model.stepper;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;

public final class Data$$JsonObjectMapper extends JsonMapper<Data> {
  /**
   * The child mappers are looked up once when the class loads and are shared by every parse and
   * serialize call on this class.
   */
  private static final JsonMapper<AppDetail> NEWS_COMPARE_REVIEW_BENGALI_NEWS_LIVE_MODEL_STEPPER_APPDETAIL__JSONOBJECTMAPPER = LoganSquare.mapperFor(AppDetail.class);
  private static final JsonMapper<CategoryItem> NEWS_COMPARE_REVIEW_BENGALI_NEWS_LIVE_MODEL_STEPPER_CATEGORYITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(CategoryItem.class);

  @Override
  public Data parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    Data instance = new Data();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Data instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("app_detail".equals(fieldName)) {
      // The nested parse reads through the app_detail object's own END_OBJECT. The skipChildren
      // call in parse then has nothing left to skip. A non-object value here stores null.
      instance.setAppDetail(NEWS_COMPARE_REVIEW_BENGALI_NEWS_LIVE_MODEL_STEPPER_APPDETAIL__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("category".equals(fieldName)) {
      // Only a JSON array builds a list. A value such as null or an object sets category to null,
      // and an object is then skipped by the outer loop.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CategoryItem> collection1 = new ArrayList<CategoryItem>();
        // Each step moves to the next element's first token, and the child parse consumes that
        // element whole. A null element becomes a null entry, so [{...}, null] gives a list of
        // size 2.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CategoryItem item1 = NEWS_COMPARE_REVIEW_BENGALI_NEWS_LIVE_MODEL_STEPPER_CATEGORYITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setCategory(collection1);
      } else {
        instance.setCategory(null);
      }
    }
  }

  @Override
  public void serialize(Data object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAppDetail() != null) {
      jsonGenerator.writeFieldName("app_detail");
      NEWS_COMPARE_REVIEW_BENGALI_NEWS_LIVE_MODEL_STEPPER_APPDETAIL__JSONOBJECTMAPPER.serialize(object.getAppDetail(), jsonGenerator, true);
    }
    // A null list writes no category key. An empty list writes "category":[].
    java.util.List<CategoryItem> lslist1 = object.getCategory();
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("category");
      jsonGenerator.writeStartArray();
      for (CategoryItem lslistitem1 : lslist1) {
        // Null entries are dropped when writing, so the two-entry list above serializes back as a
        // one-element array.
        if (lslistitem1 != null) {
          NEWS_COMPARE_REVIEW_BENGALI_NEWS_LIVE_MODEL_STEPPER_CATEGORYITEM__JSONOBJECTMAPPER.serialize(lslistitem1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
