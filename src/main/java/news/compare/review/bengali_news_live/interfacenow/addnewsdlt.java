/*
 * Callback contract that receives an int position through Addnewsdlt.
 */
package news.compare.review.bengali_news_live.interfacenow;

public interface addnewsdlt {
    void Addnewsdlt(int pos);

}
