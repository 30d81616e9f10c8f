/*
 * Holds one language name read from the language key, mapped by LoganSquare and Gson.
 */
package news.compare.review.bengali_news_live.model.state_language;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

@JsonObject
public class LanguageItem{

    @JsonField(name = "language")
    @SerializedName("language")
    private String language;

    public void setLanguage(String language){
        this.language = language;
    }

    public String getLanguage(){
        return language;
    }

    /**
     * A missing key prints as language = 'null'.
     */
    @Override
    public String toString(){
        return 
			"LanguageItem{" + 
			"language = '" + language + '\'' + 
			"}";
		}
}
