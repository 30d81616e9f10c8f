/*
 * Wraps a paged reply as status and msg strings, an int page number and a data list of this
 * package's DataItem type. LoganSquare and Gson map the same four keys.
 */
package news.compare.review.bengali_news_live.model.newslistmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonObject
public class Newslist{

    @JsonField(name = "status")
    @SerializedName("status")
    private String status;

    @JsonField(name = "msg")
    @SerializedName("msg")
    private String msg;

    /**
     * An int, so a reply without the key leaves 0 rather than null, and a non-numeric page value
     * makes the parse fail.
     */
    @JsonField(name = "page")
    @SerializedName("page")
    private int page;

    @JsonField(name = "data")
    @SerializedName("data")
    private List<DataItem> data;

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

    public void setPage(int page){
        this.page = page;
    }

    public int getPage(){
        return page;
    }

    public void setData(List<DataItem> data){
        this.data = data;
    }

    public List<DataItem> getData(){
        return data;
    }

    /**
     * page is quoted like the string fields, e.g. page = '2'.
     */
    @Override
    public String toString(){
        return 
			"Newslist{" + 
			"status = '" + status + '\'' + 
			",msg = '" + msg + '\'' + 
			",page = '" + page + '\'' + 
			",data = '" + data + '\'' + 
			"}";
		}
}
