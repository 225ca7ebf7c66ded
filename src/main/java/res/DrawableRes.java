package res;

/**
 * The app's drawables under the names the code reads them by: each field holds the id that aapt gave
 * in R. The fields are not final, like those of app.ids.ResourceIds.
 */
public abstract class DrawableRes {

    public static int bg_selected = com.quaroria.englishtutor.R.drawable.bg_selected;

    public static int bg_unselected = com.quaroria.englishtutor.R.drawable.bg_unselected;

    public static int ic_back = com.quaroria.englishtutor.R.drawable.ic_back;

    public static int ic_bookmark = com.quaroria.englishtutor.R.drawable.ic_bookmark;

    public static int ic_deselect_all = com.quaroria.englishtutor.R.drawable.ic_deselect_all;

    public static int ic_edit = com.quaroria.englishtutor.R.drawable.ic_edit;

    public static int ic_edit_disabled = com.quaroria.englishtutor.R.drawable.ic_edit_disabled;

    public static int ic_next = com.quaroria.englishtutor.R.drawable.ic_next;

    public static int ic_next_locked = com.quaroria.englishtutor.R.drawable.ic_next_locked;

    public static int ic_pause = com.quaroria.englishtutor.R.drawable.ic_pause;

    public static int ic_paused = com.quaroria.englishtutor.R.drawable.ic_paused;

    public static int ic_play = com.quaroria.englishtutor.R.drawable.ic_play;

    public static int ic_play_disabled = com.quaroria.englishtutor.R.drawable.ic_play_disabled;

    public static int ic_playing = com.quaroria.englishtutor.R.drawable.ic_playing;

    public static int ic_previous = com.quaroria.englishtutor.R.drawable.ic_previous;

    public static int ic_previous_disabled = com.quaroria.englishtutor.R.drawable.ic_previous_disabled;

    public static int ic_repeat = com.quaroria.englishtutor.R.drawable.ic_repeat;

    public static int ic_select_all = com.quaroria.englishtutor.R.drawable.ic_select_all;

    public static int ic_share = com.quaroria.englishtutor.R.drawable.ic_share;

    public static int ic_speed_thumb = com.quaroria.englishtutor.R.drawable.bg_speed_thumb;

    public static int ic_tone = com.quaroria.englishtutor.R.drawable.ic_tone;

    public static int ICON_BACK = com.quaroria.englishtutor.R.drawable.ic_back;

    public static int ICON_PAUSE = com.quaroria.englishtutor.R.drawable.ic_pause;

    public static int ICON_PLAY = com.quaroria.englishtutor.R.drawable.ic_play;

    public static int ICON_RESET = com.quaroria.englishtutor.R.drawable.ic_stop_disabled;

    public static int ICON_SETTINGS = com.quaroria.englishtutor.R.drawable.ic_tone;

    public static int ICON_STOP = com.quaroria.englishtutor.R.drawable.ic_stop_enabled;

    public static int navigateIcon = com.quaroria.englishtutor.R.drawable.ic_next;

    public static int nextChapterIcon = com.quaroria.englishtutor.R.drawable.ic_next;

    public static int SPEED_THUMB = com.quaroria.englishtutor.R.drawable.bg_speed_thumb;

    public static int stopIcon = com.quaroria.englishtutor.R.drawable.ic_stop_enabled;

    public static int toggle_bg = com.quaroria.englishtutor.R.drawable.toggle_bg;
}
