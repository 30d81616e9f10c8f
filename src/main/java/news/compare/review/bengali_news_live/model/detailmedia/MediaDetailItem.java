/*
 * Holds one name and url pair from a media_detail array, mapped by LoganSquare and Gson under the
 * same two keys.
 */
package news.compare.review.bengali_news_live.model.detailmedia;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

@JsonObject
public class MediaDetailItem{

    @JsonField(name = "name")
    @SerializedName("name")
    private String name;

    @JsonField(name = "url")
    @SerializedName("url")
    private String url;

    public void setName(String name){
        this.name = name;
    }

    public String getName(){
        return name;
    }

    public void setUrl(String url){
        this.url = url;
    }

    public String getUrl(){
        return url;
    }

    /**
     * The quotes keep empty and missing values apart: an empty url prints as url = '' and a null
     * one as url = 'null'.
     */
    @Override
    public String toString(){
        return 
			"MediaDetailItem{" + 
			"name = '" + name + '\'' + 
			",url = '" + url + '\'' + 
			"}";
		}
}
