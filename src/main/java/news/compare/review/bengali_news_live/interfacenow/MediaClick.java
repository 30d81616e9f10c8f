/*
 * Callback contract that passes a media id string to its handler.
 */
package news.compare.review.bengali_news_live.interfacenow;

public interface MediaClick {

    void ClickMedia(String mediaid);
}
