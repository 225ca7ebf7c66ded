package res;

/**
 * The app's dimensions under the names the code reads them by: each field holds the id that aapt gave
 * in R. The fields are not final, like those of app.ids.ResourceIds.
 */
public abstract class DimenIds {

    public static int firstStoryMargin = com.quaroria.englishtutor.R.dimen.first_story_margin;

    public static int min_banner_height = com.quaroria.englishtutor.R.dimen.min_banner_height;

    public static int SPEED_TEXT_SIZE = com.quaroria.englishtutor.R.dimen.speed_thumb_text_size;

    public static int thumb_text_size = com.quaroria.englishtutor.R.dimen.speed_thumb_text_size;

    public static int top_padding = com.quaroria.englishtutor.R.dimen.top_padding;
}
