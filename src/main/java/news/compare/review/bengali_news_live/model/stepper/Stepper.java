/*
 * Wraps a reply as status and msg strings plus one data object of this package's Data type.
 * LoganSquare and Gson map the same three keys.
 */
package news.compare.review.bengali_news_live.model.stepper;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

@JsonObject
public class Stepper{

    @JsonField(name = "status")
    @SerializedName("status")
    private String status;

    @JsonField(name = "msg")
    @SerializedName("msg")
    private String msg;

    /**
     * A single object rather than a list; null when the reply has no data key, so callers check
     * before reading into it.
     */
    @JsonField(name = "data")
    @SerializedName("data")
    private Data data;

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

    public void setData(Data data){
        this.data = data;
    }

    public Data getData(){
        return data;
    }

    @Override
    public String toString(){
        return 
			"Stepper{" + 
			"status = '" + status + '\'' + 
			",msg = '" + msg + '\'' + 
			",data = '" + data + '\'' + 
			"}";
		}
}
