/*
 * Holds one state name, read from the underscored JSON key state_name into the field stateName by
 * both LoganSquare and Gson.
 */
package news.compare.review.bengali_news_live.model.state_language;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

@JsonObject
public class StateItem{

    @JsonField(name = "state_name")
    @SerializedName("state_name")
    private String stateName;

    public void setStateName(String stateName){
        this.stateName = stateName;
    }

    public String getStateName(){
        return stateName;
    }

    /**
     * Labels the value with the JSON key state_name rather than the field name.
     */
    @Override
    public String toString(){
        return 
			"StateItem{" + 
			"state_name = '" + stateName + '\'' + 
			"}";
		}
}
