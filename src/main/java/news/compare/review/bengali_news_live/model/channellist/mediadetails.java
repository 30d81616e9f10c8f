/*
 * Declares a class with no fields, methods or annotations.
 */
package news.compare.review.bengali_news_live.model.channellist;

public class mediadetails{
}
