/*
 * Holds one element of Reviewlist's data array, which wraps a review list of this package's
 * ReviewItem entries; both parsers read the review key.
 */
package news.compare.review.bengali_news_live.model.reviewlist;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonObject
public class DataItem{

    @JsonField(name = "review")
    @SerializedName("review")
    private List<ReviewItem> review;

    /**
     * A null list stays null; nothing here replaces it with an empty one.
     */
    public void setReview(List<ReviewItem> review){
        this.review = review;
    }

    public List<ReviewItem> getReview(){
        return review;
    }

    @Override
    public String toString(){
        return 
			"DataItem{" + 
			"review = '" + review + '\'' + 
			"}";
		}
}
