// Stands in for the take-quiz page update under its shrunk name: the page to show (g). The question-grid sheet's
// view state (app.questiongrid.QuestionGridSheetViewState) is one.
package z9;

public class e_2 {
    public final int g;

    public e_2(int page) {
        this.g = page;
    }
}
