/*
 * Starts the app at its launcher screen and prints what a user would see: the start button's text,
 * then, after clicking through to the main screen, the title, tab labels, pager headlines and list
 * headlines. It waits only for the news list to have rows before reading, using the same
 * base-class helpers as the tests.
 */
package news.compare.review.bengali_news_live;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;

/** The README's start command: opens the app at its launcher and prints what a user sees. Not run by the tests. */
public class StartApp extends AppTestBase {
    @Test
    public void run() {
        StepperActivity stepper = startApp();
        Button next = stepper.findViewById(R.id.next);
        System.out.println("Start screen: [" + next.getText() + "]");
        next.performClick();
        MainActivity main = next(stepper, MainActivity.class);
        waitFor("the news list", () -> itemCount(main, R.id.newslist) > 0);
        TabLayout tabs = main.findViewById(R.id.tabs);
        System.out.println("Main screen: " + main.getSupportActionBar().getTitle());
        for (int i = 0; i < tabs.getTabCount(); i++) System.out.println("Tab: " + tabs.getTabAt(i).getText());
        ViewPager pager = main.findViewById(R.id.pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Builds pager page i inside the pager itself, so every top story can be read without
            // swiping.
            View page = (View) pager.getAdapter().instantiateItem(pager, i);
            System.out.println("Top story: " + ((TextView) page.findViewById(R.id.titlenews)).getText());
        }
        for (int i = 0; i < itemCount(main, R.id.newslist); i++) {
            TextView title = row(main, R.id.newslist, i).findViewById(R.id.titlenews);
            System.out.println("Headline: " + title.getText());
        }
    }
}
