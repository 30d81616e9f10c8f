/*
 * Holds a status and msg pair from a reply, mapped under the same keys by LoganSquare and Gson.
 * Both stay strings, so callers compare status text with equals.
 */
package news.compare.review.bengali_news_live.model.addreviewmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

@JsonObject
public class Addreview{

    @JsonField(name = "status")
    @SerializedName("status")
    private String status;

    @JsonField(name = "msg")
    @SerializedName("msg")
    private String msg;

    public void setStatus(String status){
        this.status = status;
    }

    public String getStatus(){
        return status;
    }

    public void setMsg(String msg){
        this.msg = msg;
    }

    public String getMsg(){
        return msg;
    }

    /**
     * Prints both fields in single quotes; a missing field prints as 'null', not as an empty
     * value.
     */
    @Override
    public String toString(){
        return 
			"Addreview{" + 
			"status = '" + status + '\'' + 
			",msg = '" + msg + '\'' + 
			"}";
		}
}
