/*
 * Maps one JSON object with the keys news_media_id, news_media_name and a category array. Gson and
 * LoganSquare annotations give both libraries the same key names, and plain setters and getters
 * expose the fields.
 */
package news.compare.review.bengali_news_live.model.brekingnews;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonObject
public class DataItem{

	@SerializedName("news_media_id")
	@JsonField(name = "news_media_id")
	private String newsMediaId;

	@SerializedName("news_media_name")
	@JsonField(name = "news_media_name")
	private String newsMediaName;

	@SerializedName("category")
	@JsonField(name = "category")
	private java.util.List<CategoryItem> category;

	public void setNewsMediaId(String newsMediaId){
		this.newsMediaId = newsMediaId;
	}

	public String getNewsMediaId(){
		return newsMediaId;
	}

	public void setNewsMediaName(String newsMediaName){
		this.newsMediaName = newsMediaName;
	}

	public String getNewsMediaName(){
		return newsMediaName;
	}

	public void setCategory(List<CategoryItem> category){
		this.category = category;
	}

	/**
	 * Returns the stored list itself rather than a copy, so a caller's changes show in this
	 * object; it is null until set.
	 */
	public List<CategoryItem> getCategory(){
		return category;
	}

	/**
	 * Debug text that embeds the list's own toString output inside quotes.
	 */
	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"news_media_id = '" + newsMediaId + '\'' + 
			",news_media_name = '" + newsMediaName + '\'' + 
			",category = '" + category + '\'' + 
			"}";
		}
}
