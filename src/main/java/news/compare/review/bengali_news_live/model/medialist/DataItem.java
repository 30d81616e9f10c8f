/*
 * Holds one entry of Medialist's data array: media_id, name, logo and rating, all kept as strings
 * exactly as the JSON gives them. LoganSquare and Gson map the underscored key media_id onto
 * mediaId and the other keys by the same names.
 */
package news.compare.review.bengali_news_live.model.medialist;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

@JsonObject
public class DataItem{

    /**
     * The id stays a string, so comparing ids uses equals rather than ==.
     */
    @JsonField(name = "media_id")
    @SerializedName("media_id")
    private String mediaId;

    @JsonField(name = "name")
    @SerializedName("name")
    private String name;

    @JsonField(name = "logo")
    @SerializedName("logo")
    private String logo;

    /**
     * Text, not a number: a value such as "4.5" has to be parsed before it can be sorted
     * numerically or averaged.
     */
    @JsonField(name = "rating")
    @SerializedName("rating")
    private String rating;

    public void setMediaId(String mediaId){
        this.mediaId = mediaId;
    }

    public String getMediaId(){
        return mediaId;
    }

    public void setName(String name){
        this.name = name;
    }

    public String getName(){
        return name;
    }

    public void setLogo(String logo){
        this.logo = logo;
    }

    public String getLogo(){
        return logo;
    }

    public void setRating(String rating){
        this.rating = rating;
    }

    public String getRating(){
        return rating;
    }

    @Override
    public String toString(){
        return 
			"DataItem{" + 
			"media_id = '" + mediaId + '\'' + 
			",name = '" + name + '\'' + 
			",logo = '" + logo + '\'' + 
			",rating = '" + rating + '\'' + 
			"}";
		}
}
