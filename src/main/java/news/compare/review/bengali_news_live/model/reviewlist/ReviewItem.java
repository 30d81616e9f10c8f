/*
 * Holds one review entry, with its text, reviewer name, rating, creation time and user_profile
 * value, all as strings. It is populated by the mapper above or by Gson through matching key
 * annotations.
 */
package news.compare.review.bengali_news_live.model.reviewlist;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

@JsonObject
public class ReviewItem{

    @JsonField(name = "review")
    @SerializedName("review")
    private String review;

    @JsonField(name = "name")
    @SerializedName("name")
    private String name;

    /**
     * The rating is kept as text. No numeric range is enforced here, so any callers that sort or
     * average must parse it themselves.
     */
    @JsonField(name = "rating")
    @SerializedName("rating")
    private String rating;

    /**
     * The value is stored exactly as received. No date parsing happens in this class.
     */
    @JsonField(name = "created_at")
    @SerializedName("created_at")
    private String createdAt;

    @JsonField(name = "user_profile")
    @SerializedName("user_profile")
    private String userProfile;

    public void setReview(String review){
        this.review = review;
    }

    public String getReview(){
        return review;
    }

    public void setName(String name){
        this.name = name;
    }

    public String getName(){
        return name;
    }

    public void setRating(String rating){
        this.rating = rating;
    }

    public String getRating(){
        return rating;
    }

    public void setCreatedAt(String createdAt){
        this.createdAt = createdAt;
    }

    public String getCreatedAt(){
        return createdAt;
    }

    public void setUserProfile(String userProfile){
        this.userProfile = userProfile;
    }

    public String getUserProfile(){
        return userProfile;
    }

    /**
     * The field order follows declaration order, which differs from the serializer's output order.
     * Null fields print as 'null'.
     */
    @Override
    public String toString(){
        return 
			"ReviewItem{" + 
			"review = '" + review + '\'' + 
			",name = '" + name + '\'' + 
			",rating = '" + rating + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",user_profile = '" + userProfile + '\'' + 
			"}";
		}
}
