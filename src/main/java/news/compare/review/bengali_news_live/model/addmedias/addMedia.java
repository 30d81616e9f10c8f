/*
 * Holds a reply carrying a single msg string. LoganSquare reads it through @JsonObject/@JsonField
 * and Gson through @SerializedName, under the same key; msg stays null when the key is missing.
 */
package news.compare.review.bengali_news_live.model.addmedias;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

@JsonObject
public class addMedia{

    @JsonField(name = "msg")
    @SerializedName("msg")
    private String msg;

    public void setMsg(String msg){
        this.msg = msg;
    }

    public String getMsg(){
        return msg;
    }

    @Override
    public String toString(){
        return 
			"addMedia{" + 
			"msg = '" + msg + '\'' + 
			"}";
		}
}
