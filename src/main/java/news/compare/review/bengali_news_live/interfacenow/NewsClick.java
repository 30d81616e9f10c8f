/*
 * Callback contract for a news id, a review request and a parameterless showfbnew event.
 */
package news.compare.review.bengali_news_live.interfacenow;

public interface NewsClick {

    void Clicknews(String newsid);
    void ClickReview(String id, boolean addreview, String title);
    void showfbnew();
}
