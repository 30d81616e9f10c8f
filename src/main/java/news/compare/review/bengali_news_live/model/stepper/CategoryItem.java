/*
 * Holds one category as category_id, category_name and type, all strings taken exactly as the JSON
 * gives them. LoganSquare and Gson map the underscored keys onto the camel-case fields, and each
 * field stays null when its key is absent.
 */
package news.compare.review.bengali_news_live.model.stepper;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

@JsonObject
public class CategoryItem{

    /**
     * The id stays text, so ids are compared with equals rather than parsed.
     */
    @JsonField(name = "category_id")
    @SerializedName("category_id")
    private String categoryId;

    @JsonField(name = "category_name")
    @SerializedName("category_name")
    private String categoryName;

    /**
     * A free string; nothing here limits it to a fixed set of values.
     */
    @JsonField(name = "type")
    @SerializedName("type")
    private String type;

    public void setCategoryId(String categoryId){
        this.categoryId = categoryId;
    }

    public String getCategoryId(){
        return categoryId;
    }

    public void setCategoryName(String categoryName){
        this.categoryName = categoryName;
    }

    public String getCategoryName(){
        return categoryName;
    }

    public void setType(String type){
        this.type = type;
    }

    public String getType(){
        return type;
    }

    @Override
    public String toString(){
        return 
			"CategoryItem{" + 
			"category_id = '" + categoryId + '\'' + 
			",category_name = '" + categoryName + '\'' + 
			",type = '" + type + '\'' + 
			"}";
		}
}
