/*
 * Holds ten nullable string fields, each tied to its snake_case JSON key for both LoganSquare and
 * Gson. The mapper in this package fills the fields through the setters and reads them back
 * through the getters. The class itself does no conversion, defaulting or checking, so every value
 * reaches callers exactly as the JSON text gave it, or null.
 */
package news.compare.review.bengali_news_live.model.newscomparemodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

@JsonObject
public class DataItem {

    @JsonField(name = "image")
    @SerializedName("image")
    private String image;

    /**
     * Kept as text. The mapper turns a JSON number such as 3.5 into "3.5", so callers must parse
     * it before doing arithmetic, and must allow for null.
     */
    @JsonField(name = "avg_rating")
    @SerializedName("avg_rating")
    private String avgRating;

    /**
     * Also text, so a count like 12 arrives as "12", not as an int.
     */
    @JsonField(name = "total_review")
    @SerializedName("total_review")
    private String totalReview;

    /**
     * This id and newsId are both plain strings. Nothing here links them or checks that either is
     * set.
     */
    @JsonField(name = "news_detail_id")
    @SerializedName("news_detail_id")
    private String newsDetailId;

    @JsonField(name = "description")
    @SerializedName("description")
    private String description;

    @JsonField(name = "media_name")
    @SerializedName("media_name")
    private String mediaName;

    /**
     * Stored as received with no date parsing, so its format is whatever the JSON supplies.
     */
    @JsonField(name = "uploded_at")
    @SerializedName("uploded_at")
    private String uplodedAt;

    @JsonField(name = "headline")
    @SerializedName("headline")
    private String headline;

    @JsonField(name = "news_id")
    @SerializedName("news_id")
    private String newsId;

    @JsonField(name = "url")
    @SerializedName("url")
    private String url;

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    /**
     * Setters accept any value, including null, which the mapper passes when the JSON value is
     * null or an object.
     */
    public void setAvgRating(String avgRating) {
        this.avgRating = avgRating;
    }

    public String getAvgRating() {
        return avgRating;
    }

    public void setTotalReview(String totalReview) {
        this.totalReview = totalReview;
    }

    public String getTotalReview() {
        return totalReview;
    }

    public void setNewsDetailId(String newsDetailId) {
        this.newsDetailId = newsDetailId;
    }

    public String getNewsDetailId() {
        return newsDetailId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setUplodedAt(String uplodedAt) {
        this.uplodedAt = uplodedAt;
    }

    public String getUplodedAt() {
        return uplodedAt;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // Lists all ten fields under their JSON key names in declaration order, which differs from
        // the alphabetical order the mapper writes. A null field prints as 'null'.
        return
                "DataItem{" +
                        "image = '" + image + '\'' +
                        ",avg_rating = '" + avgRating + '\'' +
                        ",total_review = '" + totalReview + '\'' +
                        ",news_detail_id = '" + newsDetailId + '\'' +
                        ",description = '" + description + '\'' +
                        ",media_name = '" + mediaName + '\'' +
                        ",uploded_at = '" + uplodedAt + '\'' +
                        ",headline = '" + headline + '\'' +
                        ",news_id = '" + newsId + '\'' +
                        ",url = '" + url + '\'' +
                        "}";
    }
}
