/*
 * Holds one language entry as two nullable strings, a name and an id. Each field declares its JSON
 * key for both LoganSquare and Gson.
 */
package news.compare.review.bengali_news_live.model.langmedia;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

@JsonObject
public class LanguageItem {

    @JsonField(name = "language")
    @SerializedName("language")
    private String language;

    /**
     * The Java field is camelCase but the JSON key is snake_case. Both annotations carry that
     * mapping, so renaming the field leaves the wire format unchanged.
     */
    @JsonField(name = "language_id")
    @SerializedName("language_id")
    private String languageId;

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getLanguageId() {
        return languageId;
    }

    @Override
    public String toString() {
        // Labels each value by its JSON key, and an unset field prints as 'null'.
        return
                "LanguageItem{" +
                        "language = '" + language + '\'' +
                        ",language_id = '" + languageId + '\'' +
                        "}";
    }
}
