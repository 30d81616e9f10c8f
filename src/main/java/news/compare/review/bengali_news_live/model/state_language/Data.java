/*
 * Groups two lists from a reply's data object: state as StateItem entries and language as
 * LanguageItem entries, each read under its own key by LoganSquare and Gson.
 */
package news.compare.review.bengali_news_live.model.state_language;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonObject
public class Data{

    @JsonField(name = "state")
    @SerializedName("state")
    private List<StateItem> state;

    /**
     * Independent of the state list: nothing pairs the two, so their lengths and orders need not
     * match, and either is null if its key is missing.
     */
    @JsonField(name = "language")
    @SerializedName("language")
    private List<LanguageItem> language;

    public void setState(List<StateItem> state){
        this.state = state;
    }

    public List<StateItem> getState(){
        return state;
    }

    public void setLanguage(List<LanguageItem> language){
        this.language = language;
    }

    public List<LanguageItem> getLanguage(){
        return language;
    }

    @Override
    public String toString(){
        return 
			"Data{" + 
			"state = '" + state + '\'' + 
			",language = '" + language + '\'' + 
			"}";
		}
}
