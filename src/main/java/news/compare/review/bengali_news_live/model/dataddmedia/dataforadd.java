/*
 * Holds a name and url pair mapped through Gson's @SerializedName only. Unlike the other models it
 * carries no LoganSquare annotations, so it is not set up for LoganSquare parsing.
 */
package news.compare.review.bengali_news_live.model.dataddmedia;

import com.google.gson.annotations.SerializedName;

public class dataforadd{

    @SerializedName("name")
    private String name;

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

    @Override
    public String toString(){
        return 
			"dataforadd{" + 
			"name = '" + name + '\'' + 
			",url = '" + url + '\'' + 
			"}";
		}
}
