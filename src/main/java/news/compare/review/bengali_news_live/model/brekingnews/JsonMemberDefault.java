/*
 * Maps a JSON object of four string keys that name left and right default media and category
 * values. Gson and LoganSquare annotations give both libraries identical key names. Each field is
 * independent of the others, and any unset field stays null.
 */
package news.compare.review.bengali_news_live.model.brekingnews;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

@JsonObject
public class JsonMemberDefault{

	/**
	 * JSON keys use snake_case while fields use camelCase, and the annotations bridge the two. A
	 * field can be renamed without touching the JSON, but editing a key string changes what is
	 * read and written.
	 */
	@SerializedName("default_category_left")
	@JsonField(name = "default_category_left")
	private String defaultCategoryLeft;

	@SerializedName("default_media_right")
	@JsonField(name = "default_media_right")
	private String defaultMediaRight;

	@SerializedName("default_category_right")
	@JsonField(name = "default_category_right")
	private String defaultCategoryRight;

	@SerializedName("default_media_left")
	@JsonField(name = "default_media_left")
	private String defaultMediaLeft;

	public void setDefaultCategoryLeft(String defaultCategoryLeft){
		this.defaultCategoryLeft = defaultCategoryLeft;
	}

	public String getDefaultCategoryLeft(){
		return defaultCategoryLeft;
	}

	public void setDefaultMediaRight(String defaultMediaRight){
		this.defaultMediaRight = defaultMediaRight;
	}

	public String getDefaultMediaRight(){
		return defaultMediaRight;
	}

	public void setDefaultCategoryRight(String defaultCategoryRight){
		this.defaultCategoryRight = defaultCategoryRight;
	}

	public String getDefaultCategoryRight(){
		return defaultCategoryRight;
	}

	public void setDefaultMediaLeft(String defaultMediaLeft){
		this.defaultMediaLeft = defaultMediaLeft;
	}

	public String getDefaultMediaLeft(){
		return defaultMediaLeft;
	}

	/**
	 * Debug text that quotes every value, so a null field prints as 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"JsonMemberDefault{" + 
			"default_category_left = '" + defaultCategoryLeft + '\'' + 
			",default_media_right = '" + defaultMediaRight + '\'' + 
			",default_category_right = '" + defaultCategoryRight + '\'' + 
			",default_media_left = '" + defaultMediaLeft + '\'' + 
			"}";
		}
}
