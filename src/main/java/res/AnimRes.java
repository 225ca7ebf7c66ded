package res;

/**
 * The app's animations under the names the code reads them by: each field holds the id that aapt gave
 * in R. The fields are not final, like those of app.ids.ResourceIds.
 */
public abstract class AnimRes {

    public static int hint_animation = com.quaroria.englishtutor.R.anim.hint_animation;
}
