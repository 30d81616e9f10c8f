/*
 * Holds one entry of MediaDetail's data array: name, description, state, language and an average
 * rating, all kept as strings, plus a nested list of MediaDetailItem name/url links. LoganSquare
 * and Gson both map the underscored JSON keys onto the camel-case fields. Every field stays null
 * when its key is absent from the reply.
 */
package news.compare.review.bengali_news_live.model.detailmedia;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonObject
public class DataItem{

    @JsonField(name = "name")
    @SerializedName("name")
    private String name;

    @JsonField(name = "description")
    @SerializedName("description")
    private String description;

    @JsonField(name = "state")
    @SerializedName("state")
    private String state;

    @JsonField(name = "language")
    @SerializedName("language")
    private String language;

    /**
     * Arrives as text; a value such as "3.5" must be parsed before any arithmetic, and a missing
     * key leaves null.
     */
    @JsonField(name = "avg_rating")
    @SerializedName("avg_rating")
    private String avgRating;

    /**
     * Null when the media_detail key is absent and empty when the JSON array is empty, so callers
     * check both before indexing.
     */
    @JsonField(name = "media_detail")
    @SerializedName("media_detail")
    private List<MediaDetailItem> mediaDetail;

    public void setName(String name){
        this.name = name;
    }

    public String getName(){
        return name;
    }

    public void setDescription(String description){
        this.description = description;
    }

    public String getDescription(){
        return description;
    }

    public void setState(String state){
        this.state = state;
    }

    public String getState(){
        return state;
    }

    public void setLanguage(String language){
        this.language = language;
    }

    public String getLanguage(){
        return language;
    }

    public void setAvgRating(String avgRating){
        this.avgRating = avgRating;
    }

    public String getAvgRating(){
        return avgRating;
    }

    public void setMediaDetail(List<MediaDetailItem> mediaDetail){
        this.mediaDetail = mediaDetail;
    }

    public List<MediaDetailItem> getMediaDetail(){
        return mediaDetail;
    }

    /**
     * mediaDetail prints through List.toString, which calls each MediaDetailItem.toString, so the
     * output nests, e.g. media_detail = '[MediaDetailItem{name = 'x',url = 'y'}]'.
     */
    @Override
    public String toString(){
        return 
			"DataItem{" + 
			"name = '" + name + '\'' + 
			",description = '" + description + '\'' + 
			",state = '" + state + '\'' + 
			",language = '" + language + '\'' + 
			",avg_rating = '" + avgRating + '\'' + 
			",media_detail = '" + mediaDetail + '\'' + 
			"}";
		}
}
