package res;

/**
 * The app's colours under the names the code reads them by: each field holds the id that aapt gave
 * in R. The fields are not final, like those of app.ids.ResourceIds.
 */
public abstract class ColorRes {

    public static int HIGHLIGHT = com.quaroria.englishtutor.R.color.word_highlight;

    public static int highlight_background = com.quaroria.englishtutor.R.color.highlight_background;

    public static int word_highlight = com.quaroria.englishtutor.R.color.word_highlight;
}
