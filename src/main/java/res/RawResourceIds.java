package res;

/**
 * The app's raw files under the names the code reads them by: each field holds the id that aapt gave
 * in R. The fields are not final, like those of app.ids.ResourceIds.
 */
public abstract class RawResourceIds {

    public static int stories = com.quaroria.englishtutor.R.raw.stories;
}
