/*
 * Declares an empty LoganSquare JSON type with no fields to map.
 */
package news.compare.review.bengali_news_live.model.brekingnews;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class CategoryItem{
}
