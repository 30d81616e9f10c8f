/*
 * An empty model type that declares no fields, constructors or methods.
 */
package news.compare.review.bengali_news_live.model.mymedia;

public class Datum2{
}
