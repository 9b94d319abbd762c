/*
 * Carries a released question's title and three option texts as final fields for whoever receives
 * the event.
 */
package app.event;

/**
 * A question was released for the product ladder.
 */
public class ShopQuestionAddEvent {

    public final String title;
    public final String option1;
    public final String option2;
    public final String option3;

    public ShopQuestionAddEvent(String title, String option1, String option2, String option3) {
        this.title = title;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
    }
}
