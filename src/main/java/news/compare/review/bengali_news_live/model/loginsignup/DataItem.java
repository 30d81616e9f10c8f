/*
 * Holds the user_id of one entry in Loginset's data list. The id stays a string and is null when
 * the key is missing.
 */
package news.compare.review.bengali_news_live.model.loginsignup;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

@JsonObject
public class DataItem{

    @JsonField(name = "user_id")
    @SerializedName("user_id")
    private String userId;

    public void setUserId(String userId){
        this.userId = userId;
    }

    public String getUserId(){
        return userId;
    }

    @Override
    public String toString(){
        return 
			"DataItem{" + 
			"user_id = '" + userId + '\'' + 
			"}";
		}
}
