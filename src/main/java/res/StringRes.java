package res;

/**
 * The app's strings under the names the code reads them by: each field holds the id that aapt gave
 * in R. The fields are not final, like those of app.ids.ResourceIds.
 */
public abstract class StringRes {

    public static int bookmarks = com.quaroria.englishtutor.R.string.bookmarks;

    public static int chapter = com.quaroria.englishtutor.R.string.chapter;

    public static int chapter_label = com.quaroria.englishtutor.R.string.chapter_label;

    public static int chapter_number_format = com.quaroria.englishtutor.R.string.chapter_number_format;

    public static int clipboard_empty = com.quaroria.englishtutor.R.string.clipboard_empty;

    public static int clipboard_no_text = com.quaroria.englishtutor.R.string.clipboard_no_text;

    public static int complete_chapter = com.quaroria.englishtutor.R.string.complete_chapter;

    public static int home_title = com.quaroria.englishtutor.R.string.home_title;

    public static int license = com.quaroria.englishtutor.R.string.license;

    public static int navigation_drawer_close = com.quaroria.englishtutor.R.string.navigation_drawer_close;

    public static int navigation_drawer_open = com.quaroria.englishtutor.R.string.navigation_drawer_open;

    public static int no_text_selected = com.quaroria.englishtutor.R.string.no_text_selected;

    public static int paste_hint = com.quaroria.englishtutor.R.string.paste_hint;

    public static int pasted_text_hint = com.quaroria.englishtutor.R.string.pasted_text_hint;

    public static int share_message = com.quaroria.englishtutor.R.string.share_message;

    public static int titleMessage = com.quaroria.englishtutor.R.string.title_message;

    public static int to_unlock_chapter = com.quaroria.englishtutor.R.string.to_unlock_chapter;
}
