package res;

/**
 * The app's layouts under the names the code reads them by: each field holds the id that aapt gave
 * in R. The fields are not final, like those of app.ids.ResourceIds.
 */
public abstract class LayoutIds {

    public static int activity_consent = com.quaroria.englishtutor.R.layout.activity_consent;

    public static int activityBookmark = com.quaroria.englishtutor.R.layout.activity_bookmark;

    public static int alt_single_image = com.quaroria.englishtutor.R.layout.alt_single_image;

    public static int card_item = com.quaroria.englishtutor.R.layout.card_item;

    public static int cardLayout = com.quaroria.englishtutor.R.layout.card_layout;

    public static int cardText = com.quaroria.englishtutor.R.layout.card_text;

    public static int constraint_five_text = com.quaroria.englishtutor.R.layout.constraint_five_text;

    public static int constraint_icons = com.quaroria.englishtutor.R.layout.constraint_icons;

    public static int content_list = com.quaroria.englishtutor.R.layout.content_list;

    public static int drawer_main = com.quaroria.englishtutor.R.layout.drawer_main;

    public static int empty_layout = com.quaroria.englishtutor.R.layout.empty_layout;

    public static int image_relative = com.quaroria.englishtutor.R.layout.image_relative;

    public static int linear_text = com.quaroria.englishtutor.R.layout.linear_text;

    public static int list_container = com.quaroria.englishtutor.R.layout.list_container;

    public static int mainLayout = com.quaroria.englishtutor.R.layout.main_layout;

    public static int other_single_image = com.quaroria.englishtutor.R.layout.other_single_image;

    public static int playerLayout = com.quaroria.englishtutor.R.layout.player_layout;

    public static int popup_text_actions = com.quaroria.englishtutor.R.layout.popup_text_actions;

    public static int radio_seek_bar = com.quaroria.englishtutor.R.layout.radio_seek_bar;

    public static int rating_item = com.quaroria.englishtutor.R.layout.rating_item;

    public static int scroll_lottie = com.quaroria.englishtutor.R.layout.scroll_lottie;

    public static int seek_sheet = com.quaroria.englishtutor.R.layout.seek_sheet;

    public static int seek_sheet_compact = com.quaroria.englishtutor.R.layout.seek_sheet_compact;

    public static int single_image = com.quaroria.englishtutor.R.layout.single_image;
}
