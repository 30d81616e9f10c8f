package news.compare.review.bengali_news_live.interfacenow;

public interface NewsClick {

    void Clicknews(String speech);
    void ClickReview(String id, boolean myreview, String title);
    void showfbnew();
}
